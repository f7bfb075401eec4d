package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.CustomerSatisfactionRequest
import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.CustomerSatisfactionRequest.Content
import com.belretec.messenger.support.Hz2
import com.belretec.messenger.support.Mz
import com.belretec.messenger.support.RM0
import com.belretec.messenger.support.SM0
import com.belretec.messenger.support.cd0
import com.belretec.messenger.support.eM0
import com.belretec.messenger.support.gN0
import com.belretec.messenger.support.mh1

class WsEventDto_DeliverMessage_Payload_CustomerSatisfactionRequestJsonAdapter(moshi: mh1) : eM0<CustomerSatisfactionRequest>() {
    /**
     * The names are matched by position, giving branches 0 to 3, so this list and the when
     * branches must stay in step.
     */
    private val options: RM0 = RM0.a("message_id", "conversation_id", "content", "timestamp")

    private val stringAdapter: eM0<String> = moshi.c(String::class.java, cd0.d, "messageId")
    private val contentAdapter: eM0<Content> = moshi.c(Content::class.java, cd0.d, "content")
    /**
     * timestamp has its own adapter that is separate from stringAdapter, and the read path never
     * checks it for null.
     */
    private val timestampAdapter: eM0<String> = moshi.c(String::class.java, cd0.d, "timestamp")

    // Reads a CustomerSatisfactionRequest object from JSON
    override fun a(reader: SM0): CustomerSatisfactionRequest {
        reader.d()
        var messageId: String? = null
        var conversationId: String? = null
        var content: Content? = null
        var timestamp: String? = null
        while (reader.h()) {
            when (reader.r(this.options)) {
                0 -> {
                    messageId = stringAdapter.a(reader)
                    if (messageId == null) {
                        // An explicit null for message_id fails here during the loop, while a
                        // missing key fails after f.
                        throw Hz2.m("messageId", "message_id", reader)
                    }
                }
                1 -> {
                    conversationId = stringAdapter.a(reader)
                    if (conversationId == null) {
                        throw Hz2.m("conversationId", "conversation_id", reader)
                    }
                }
                2 -> {
                    content = contentAdapter.a(reader)
                    if (content == null) {
                        throw Hz2.m("content", "content", reader)
                    }
                }
                // An explicit null or an absent timestamp both leave the value null, so downstream
                // code must accept a null timestamp.
                3 -> timestamp = timestampAdapter.a(reader)
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.y()
                    reader.C()
                }
            }
        }
        reader.f()
        // Duplicate keys are not rejected, so the last value read for a field wins before these
        // checks run.
        if (messageId == null) {
            throw Hz2.g("messageId", "message_id", reader)
        }
        if (conversationId == null) {
            throw Hz2.g("conversationId", "conversation_id", reader)
        }
        if (content == null) {
            throw Hz2.g("content", "content", reader)
        }
        return CustomerSatisfactionRequest(messageId, conversationId, content, timestamp)
    }

    // Writes a CustomerSatisfactionRequest object as JSON
    override fun e(writer: gN0, value_: CustomerSatisfactionRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.d()
        writer.g("message_id")
        stringAdapter.e(writer, value_.messageId)
        writer.g("conversation_id")
        stringAdapter.e(writer, value_.conversationId)
        writer.g("content")
        contentAdapter.e(writer, value_.content)
        writer.g("timestamp")
        timestampAdapter.e(writer, value_.timestamp)
        // e closes the object, and every key, timestamp included, is written in the same fixed
        // order.
        writer.e()
    }

    override fun toString(): String = Mz.l(83, "WsEventDto.DeliverMessage.Payload.CustomerSatisfactionRequest")
}
