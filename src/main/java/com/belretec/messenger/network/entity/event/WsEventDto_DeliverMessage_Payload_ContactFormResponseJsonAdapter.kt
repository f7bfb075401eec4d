/*
 * Converts a ContactFormResponse between its JSON object form and the Kotlin value with Moshi.
 * fromJson reads the object's keys once, matches each against the options table, and hands the
 * value to the matching field adapter. After the loop it checks that the three required fields
 * arrived before it builds the result. toJson writes the four keys back in a fixed order. The
 * field adapters are resolved once from the supplied Moshi instance and reused on every call, and
 * content goes to whatever adapter Moshi holds for the nested Content type.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.ContactFormResponse
import com.belretec.messenger.support.AdapterStrings
import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.ContactFormResponse.Content
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class WsEventDto_DeliverMessage_Payload_ContactFormResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ContactFormResponse>() {
    /**
     * The position of each key fixes the index that selectName returns in fromJson: message_id is
     * 0, conversation_id 1, content 2 and timestamp 3. Reordering this list without renumbering
     * the when branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message_id", "conversation_id", "content", "timestamp")

    /**
     * One String adapter serves both message_id and conversation_id; the last argument only names
     * the property for Moshi.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "messageId")
    private val contentAdapter: JsonAdapter<Content> = moshi.adapter(Content::class.java, emptySet(), "content")
    private val timestampAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "timestamp")

    // Reads a ContactFormResponse object from JSON
    override fun fromJson(reader: JsonReader): ContactFormResponse {
        reader.beginObject()
        var messageId: String? = null
        var conversationId: String? = null
        var content: Content? = null
        var timestamp: String? = null
        // Keys are handled as they appear, so their order in the input doesn't matter, and a
        // repeated key overwrites the earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    messageId = stringAdapter.fromJson(reader)
                    // An explicit JSON null for a required field fails here at once, which is a
                    // different error from the key being absent; an absent key is caught after the
                    // loop.
                    if (messageId == null) {
                        throw Util.unexpectedNull("messageId", "message_id", reader)
                    }
                }
                1 -> {
                    conversationId = stringAdapter.fromJson(reader)
                    if (conversationId == null) {
                        throw Util.unexpectedNull("conversationId", "conversation_id", reader)
                    }
                }
                2 -> {
                    content = contentAdapter.fromJson(reader)
                    if (content == null) {
                        throw Util.unexpectedNull("content", "content", reader)
                    }
                }
                // timestamp has no null check, so a missing key and a JSON null both leave it
                // null, and it reaches the constructor that way.
                3 -> timestamp = timestampAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"message_id":"m1","content":{...}} leaves the loop with conversationId still
        // null, so the second check throws a missing-property error that names both conversationId
        // and conversation_id.
        if (messageId == null) {
            throw Util.missingProperty("messageId", "message_id", reader)
        }
        if (conversationId == null) {
            throw Util.missingProperty("conversationId", "conversation_id", reader)
        }
        if (content == null) {
            throw Util.missingProperty("content", "content", reader)
        }
        return ContactFormResponse(messageId, conversationId, content, timestamp)
    }

    // Writes a ContactFormResponse object as JSON
    override fun toJson(writer: JsonWriter, value_: ContactFormResponse?) {
        // A null value is rejected instead of being written as JSON null; callers that need nulls
        // must wrap the adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All four keys are written on every call, in the same order that the options list gives
        // them.
        writer.name("message_id")
        stringAdapter.toJson(writer, value_.messageId)
        writer.name("conversation_id")
        stringAdapter.toJson(writer, value_.conversationId)
        writer.name("content")
        contentAdapter.toJson(writer, value_.content)
        writer.name("timestamp")
        timestampAdapter.toJson(writer, value_.timestamp)
        writer.endObject()
    }

    override fun toString(): String = AdapterStrings.describe(75, "WsEventDto.DeliverMessage.Payload.ContactFormResponse")
}
