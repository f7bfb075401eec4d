package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.ContactFormResponse
import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.ContactFormResponse.Content
import com.belretec.messenger.support.Hz2
import com.belretec.messenger.support.Mz
import com.belretec.messenger.support.RM0
import com.belretec.messenger.support.SM0
import com.belretec.messenger.support.cd0
import com.belretec.messenger.support.eM0
import com.belretec.messenger.support.gN0
import com.belretec.messenger.support.mh1

class WsEventDto_DeliverMessage_Payload_ContactFormResponseJsonAdapter(moshi: mh1) : eM0<ContactFormResponse>() {
    /**
     * The index of each name here is the branch number that r returns in the read loop, so
     * reordering these names requires renumbering the when branches to match.
     */
    private val options: RM0 = RM0.a("message_id", "conversation_id", "content", "timestamp")

    /**
     * One String adapter serves both message_id and conversation_id, and the null checks in the
     * read path depend on it.
     */
    private val stringAdapter: eM0<String> = moshi.c(String::class.java, cd0.d, "messageId")
    private val contentAdapter: eM0<Content> = moshi.c(Content::class.java, cd0.d, "content")
    private val timestampAdapter: eM0<String> = moshi.c(String::class.java, cd0.d, "timestamp")

    // Reads a ContactFormResponse object from JSON
    override fun a(reader: SM0): ContactFormResponse {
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
                        // Thrown when the key is present with an explicit null, as distinct from
                        // the check after the loop, which fires when the key is absent.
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
                // Unlike the other fields, timestamp has no null check, so an explicit null or a
                // missing key both leave it null.
                3 -> timestamp = timestampAdapter.a(reader)
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.y()
                    reader.C()
                }
            }
        }
        reader.f()
        // These checks run only after f closes the object, so a missing required key is reported
        // only once the whole object has been read.
        if (messageId == null) {
            throw Hz2.g("messageId", "message_id", reader)
        }
        if (conversationId == null) {
            throw Hz2.g("conversationId", "conversation_id", reader)
        }
        if (content == null) {
            throw Hz2.g("content", "content", reader)
        }
        return ContactFormResponse(messageId, conversationId, content, timestamp)
    }

    // Writes a ContactFormResponse object as JSON
    override fun e(writer: gN0, value_: ContactFormResponse?) {
        if (value_ == null) {
            // This adapter never writes a null itself, so a nullable value has to go through a
            // nullSafe wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.d()
        writer.g("message_id")
        stringAdapter.e(writer, value_.messageId)
        writer.g("conversation_id")
        stringAdapter.e(writer, value_.conversationId)
        writer.g("content")
        contentAdapter.e(writer, value_.content)
        // The key is always written, even when timestamp is null, so the output never omits it.
        writer.g("timestamp")
        timestampAdapter.e(writer, value_.timestamp)
        writer.e()
    }

    override fun toString(): String = Mz.l(75, "WsEventDto.DeliverMessage.Payload.ContactFormResponse")
}
