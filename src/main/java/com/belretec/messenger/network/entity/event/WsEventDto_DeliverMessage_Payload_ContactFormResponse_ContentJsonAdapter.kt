package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.ContactFormResponse.Content
import com.belretec.messenger.support.Hz2
import com.belretec.messenger.support.Mz
import com.belretec.messenger.support.RM0
import com.belretec.messenger.support.SM0
import com.belretec.messenger.support.cd0
import com.belretec.messenger.support.eM0
import com.belretec.messenger.support.gN0
import com.belretec.messenger.support.mh1

class WsEventDto_DeliverMessage_Payload_ContactFormResponse_ContentJsonAdapter(moshi: mh1) : eM0<Content>() {
    /**
     * The branch numbers in the read loop follow the order of these names, from 0 to 3.
     */
    private val options: RM0 = RM0.a("reply_to_message_id", "message", "email", "name")

    private val stringAdapter: eM0<String> = moshi.c(String::class.java, cd0.d, "replyToMessageId")
    /**
     * email and name share this nullable adapter, so an explicit null for either is stored as null
     * instead of being rejected.
     */
    private val nullableStringAdapter: eM0<String?> = moshi.c(String::class.java, cd0.d, "email")

    // Reads a contact form Content object from JSON
    override fun a(reader: SM0): Content {
        reader.d()
        var replyToMessageId: String? = null
        var message: String? = null
        var email: String? = null
        var name: String? = null
        while (reader.h()) {
            when (reader.r(this.options)) {
                0 -> {
                    replyToMessageId = stringAdapter.a(reader)
                    if (replyToMessageId == null) {
                        // Thrown when reply_to_message_id is present but null, while a missing key
                        // is caught after the loop.
                        throw Hz2.m("replyToMessageId", "reply_to_message_id", reader)
                    }
                }
                1 -> {
                    message = stringAdapter.a(reader)
                    if (message == null) {
                        throw Hz2.m("message", "message", reader)
                    }
                }
                2 -> {
                    // email and name have no checks, so a missing key, a null or an empty string
                    // all end up in Content as given.
                    email = nullableStringAdapter.a(reader)
                }
                3 -> {
                    name = nullableStringAdapter.a(reader)
                }
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.y()
                    reader.C()
                }
            }
        }
        reader.f()
        // Only reply_to_message_id and message are required, and each is checked after the object
        // is closed.
        if (replyToMessageId == null) {
            throw Hz2.g("replyToMessageId", "reply_to_message_id", reader)
        }
        if (message == null) {
            throw Hz2.g("message", "message", reader)
        }
        return Content(replyToMessageId, message, email, name)
    }

    // Writes a contact form Content object as JSON
    override fun e(writer: gN0, value_: Content?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.d()
        writer.g("reply_to_message_id")
        stringAdapter.e(writer, value_.replyToMessageId)
        writer.g("message")
        stringAdapter.e(writer, value_.message)
        writer.g("email")
        nullableStringAdapter.e(writer, value_.email)
        writer.g("name")
        // Null email and name are still written with their keys, because nothing here skips null
        // fields.
        nullableStringAdapter.e(writer, value_.name)
        writer.e()
    }

    override fun toString(): String = Mz.l(83, "WsEventDto.DeliverMessage.Payload.ContactFormResponse.Content")
}
