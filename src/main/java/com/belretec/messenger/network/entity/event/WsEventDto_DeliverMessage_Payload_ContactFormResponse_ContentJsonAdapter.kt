/*
 * Maps the Content object nested inside a ContactFormResponse to and from JSON. fromJson collects
 * the four fields by key and then builds Content, requiring reply_to_message_id and message while
 * letting email and name stay null. toJson writes all four keys back. Both methods draw on two
 * String adapters that are taken from Moshi once, at construction.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.ContactFormResponse.Content
import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class WsEventDto_DeliverMessage_Payload_ContactFormResponse_ContentJsonAdapter(moshi: Moshi) : JsonAdapter<Content>() {
    /**
     * The index of each name matters: selectName yields 0 for reply_to_message_id, 1 for message,
     * 2 for email and 3 for name, and the when branches below depend on exactly those numbers.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("reply_to_message_id", "message", "email", "name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "replyToMessageId")
    /**
     * email and name go through this adapter, so a JSON null for either is stored rather than
     * raising an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "email")

    // Reads a contact form Content object from JSON
    override fun fromJson(reader: JsonReader): Content {
        reader.beginObject()
        var replyToMessageId: String? = null
        var message: String? = null
        var email: String? = null
        var name: String? = null
        // Each key's value is read as the key appears; if a key repeats, the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    replyToMessageId = stringAdapter.fromJson(reader)
                    // A JSON null here throws immediately, because reply_to_message_id may not be
                    // null even though it is read with the same adapter as message.
                    if (replyToMessageId == null) {
                        throw Util.unexpectedNull("replyToMessageId", "reply_to_message_id", reader)
                    }
                }
                1 -> {
                    message = stringAdapter.fromJson(reader)
                    if (message == null) {
                        throw Util.unexpectedNull("message", "message", reader)
                    }
                }
                2 -> {
                    email = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    name = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only the two required fields are checked once the object has been read. For example,
        // {"message":"hi"} fails here with a missing reply_to_message_id, while
        // {"reply_to_message_id":"r","message":"hi"} succeeds with email and name both null.
        if (replyToMessageId == null) {
            throw Util.missingProperty("replyToMessageId", "reply_to_message_id", reader)
        }
        if (message == null) {
            throw Util.missingProperty("message", "message", reader)
        }
        return Content(replyToMessageId, message, email, name)
    }

    // Writes a contact form Content object as JSON
    override fun toJson(writer: JsonWriter, value_: Content?) {
        // Writing a null Content throws instead of emitting JSON null; wrap the adapter with
        // nullSafe() when nulls must be written.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reply_to_message_id")
        stringAdapter.toJson(writer, value_.replyToMessageId)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        // email and name are written even when they are null, through the nullable adapter.
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    override fun toString(): String = AdapterStrings.describe(83, "WsEventDto.DeliverMessage.Payload.ContactFormResponse.Content")
}
