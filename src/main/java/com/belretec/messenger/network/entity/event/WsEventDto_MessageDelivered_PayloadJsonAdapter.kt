/*
 * Converts a message-delivered payload between WsEventDto.MessageDelivered.Payload and a JSON
 * object with the keys message_id, conversation_id and timestamp. fromJson reads each key into a
 * local variable. Once the object is closed, it checks that both ids were present and builds the
 * payload. toJson writes the three keys in a fixed order. One non-null String adapter serves both
 * ids, while a separate nullable String adapter serves timestamp, which may be absent or null.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class WsEventDto_MessageDelivered_PayloadJsonAdapter(moshi: Moshi) : JsonAdapter<WsEventDto.MessageDelivered.Payload>() {
    /**
     * The order of these names fixes the indexes selectName returns (0 message_id, 1
     * conversation_id, 2 timestamp), so reordering them means reordering the when branches to
     * match.
     */
    val options: JsonReader.Options = JsonReader.Options.of("message_id", "conversation_id", "timestamp")
    val messageIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "messageId")
    val timestampAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "timestamp")
    override fun toString(): String = AdapterStrings.describe(57, "WsEventDto.MessageDelivered.Payload")

    override fun fromJson(reader: JsonReader): WsEventDto.MessageDelivered.Payload {
        reader.beginObject()
        var messageIdValue: String? = null
        var conversationIdValue: String? = null
        var timestampValue: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // If a key repeats, the later value overwrites the earlier one, e.g.
                // "message_id":"a" then "message_id":"b" leaves "b". An explicit JSON null for
                // either id fails here at once.
                0 -> messageIdValue = this.messageIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messageId", "message_id", reader)
                1 -> conversationIdValue = this.messageIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("conversationId", "conversation_id", reader)
                // timestamp gets no null check, so a JSON null and a missing key both leave it
                // null.
                2 -> timestampValue = this.timestampAdapter.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
                else -> { }
            }
        }

        reader.endObject()
        // A missing key can only be known after every key has been read; e.g. {"message_id":"m1"}
        // gets through the loop and fails on the conversation_id check below.
        if (messageIdValue == null) {
            throw Util.missingProperty("messageId", "message_id", reader)
        }
        if (conversationIdValue == null) {
            throw Util.missingProperty("conversationId", "conversation_id", reader)
        }
        return WsEventDto.MessageDelivered.Payload(messageIdValue, conversationIdValue, timestampValue)
    }

    override fun toJson(writer: JsonWriter, value: WsEventDto.MessageDelivered.Payload?) {
        // Writing a null payload is refused; to emit JSON null, a caller must wrap this adapter
        // with nullSafe().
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
