/*
 * Translates a CustomerSatisfactionRequest to and from its JSON object with Moshi. Reading steps
 * through the object's keys in whatever order they come, dispatches on the index selectName gives,
 * and stores each value in a local. Once the closing brace has been consumed, it confirms that
 * message_id, conversation_id and content were present and builds the value, with timestamp
 * optional. Writing emits the same four keys in a fixed order. The nested content is delegated to
 * Moshi's adapter for the CustomerSatisfactionRequest Content type, and all adapters are obtained
 * once at construction.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.CustomerSatisfactionRequest
import com.belretec.messenger.support.AdapterStrings
import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.CustomerSatisfactionRequest.Content
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class WsEventDto_DeliverMessage_Payload_CustomerSatisfactionRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CustomerSatisfactionRequest>() {
    /**
     * The when branches in fromJson are keyed to these positions: message_id is 0, conversation_id
     * 1, content 2 and timestamp 3, so inserting or reordering names shifts every branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message_id", "conversation_id", "content", "timestamp")

    /**
     * message_id and conversation_id share this single String adapter; "messageId" only labels it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "messageId")
    private val contentAdapter: JsonAdapter<Content> = moshi.adapter(Content::class.java, emptySet(), "content")
    private val timestampAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "timestamp")

    // Reads a CustomerSatisfactionRequest object from JSON
    override fun fromJson(reader: JsonReader): CustomerSatisfactionRequest {
        reader.beginObject()
        var messageId: String? = null
        var conversationId: String? = null
        var content: Content? = null
        var timestamp: String? = null
        // A key that appears twice ends with its later value, because each branch simply reassigns
        // the local.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    messageId = stringAdapter.fromJson(reader)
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
                    // Parsing of the whole nested object is handed off here, so errors inside the
                    // content propagate out of this call unchanged.
                    content = contentAdapter.fromJson(reader)
                    if (content == null) {
                        throw Util.unexpectedNull("content", "content", reader)
                    }
                }
                // Neither a missing timestamp nor a JSON null one is an error, so timestamp can
                // reach the constructor as null.
                3 -> timestamp = timestampAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The object must be closed before the required-field checks, so that the reader has
        // consumed this object whichever way the method ends.
        reader.endObject()
        // Example: {"message_id":"m1","conversation_id":"c1","rating":5} skips "rating" as
        // unknown, then throws here for the missing content.
        if (messageId == null) {
            throw Util.missingProperty("messageId", "message_id", reader)
        }
        if (conversationId == null) {
            throw Util.missingProperty("conversationId", "conversation_id", reader)
        }
        if (content == null) {
            throw Util.missingProperty("content", "content", reader)
        }
        return CustomerSatisfactionRequest(messageId, conversationId, content, timestamp)
    }

    // Writes a CustomerSatisfactionRequest object as JSON
    override fun toJson(writer: JsonWriter, value_: CustomerSatisfactionRequest?) {
        // A null request is refused with an exception rather than written as JSON null; nullSafe()
        // wrapping is needed to allow nulls.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The keys mirror the options list, and all four are written on every call.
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

    override fun toString(): String = AdapterStrings.describe(83, "WsEventDto.DeliverMessage.Payload.CustomerSatisfactionRequest")
}
