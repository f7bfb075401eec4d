/*
 * Converts a message-seen payload between WsEventDto.MessageSeen.Payload and a JSON object keyed
 * message_id, conversation_id and timestamp. fromJson loops over the object's keys and stores each
 * value. After endObject, it requires both ids and builds the payload, leaving timestamp null when
 * it is absent or null. toJson always writes all three keys, including a null timestamp. Both ids
 * go through one non-null String adapter, and timestamp goes through its own nullable one.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class WsEventDto_MessageSeen_PayloadJsonAdapter(moshi: Moshi) : JsonAdapter<WsEventDto.MessageSeen.Payload>() {
    /**
     * selectName returns the position in this list (0, 1, 2), or -1 for any other key, which is
     * then skipped along with its value.
     */
    val options: JsonReader.Options = JsonReader.Options.of("message_id", "conversation_id", "timestamp")
    val messageIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "messageId")
    val timestampAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "timestamp")
    override fun toString(): String = AdapterStrings.describe(52, "WsEventDto.MessageSeen.Payload")

    override fun fromJson(reader: JsonReader): WsEventDto.MessageSeen.Payload {
        reader.beginObject()
        var messageIdValue: String? = null
        var conversationIdValue: String? = null
        var timestampValue: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An explicit null for either id throws at once. A repeated key keeps its last
                // value.
                0 -> messageIdValue = this.messageIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messageId", "message_id", reader)
                1 -> conversationIdValue = this.messageIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("conversationId", "conversation_id", reader)
                // No null check here, so {"timestamp":null} and an object without timestamp give
                // the same result.
                2 -> timestampValue = this.timestampAdapter.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
                else -> { }
            }
        }

        reader.endObject()
        // These checks run after the whole object is consumed; e.g. {"conversation_id":"c1"}
        // passes the loop and fails here for message_id.
        if (messageIdValue == null) {
            throw Util.missingProperty("messageId", "message_id", reader)
        }
        if (conversationIdValue == null) {
            throw Util.missingProperty("conversationId", "conversation_id", reader)
        }
        return WsEventDto.MessageSeen.Payload(messageIdValue, conversationIdValue, timestampValue)
    }

    override fun toJson(writer: JsonWriter, value: WsEventDto.MessageSeen.Payload?) {
        // This adapter does not handle null itself; nullSafe() must wrap it before a null payload
        // can be written.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("message_id")
        this.messageIdAdapter.toJson(writer, value.messageId)
        writer.name("conversation_id")
        this.messageIdAdapter.toJson(writer, value.conversationId)
        writer.name("timestamp")
        this.timestampAdapter.toJson(writer, value.timestamp)
        writer.endObject()
    }
}
