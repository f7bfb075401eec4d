/*
 * Converts a message-sent payload between WsEventDto.MessageSent.Payload and a JSON object keyed
 * message_id, conversation_id and timestamp. All three keys are required and must be non-null.
 * fromJson fails at once on a JSON null, and it fails after endObject on a missing key. One
 * non-null String adapter reads and writes every field. toJson writes the keys in the same fixed
 * order.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class WsEventDto_MessageSent_PayloadJsonAdapter(moshi: Moshi) : JsonAdapter<WsEventDto.MessageSent.Payload>() {
    /**
     * selectName maps these names to 0, 1 and 2 in this order and returns -1 for unknown keys,
     * which the loop skips together with their values.
     */
    val options: JsonReader.Options = JsonReader.Options.of("message_id", "conversation_id", "timestamp")
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "messageId")
    override fun toString(): String = AdapterStrings.describe(52, "WsEventDto.MessageSent.Payload")

    override fun fromJson(reader: JsonReader): WsEventDto.MessageSent.Payload {
        reader.beginObject()
        var messageIdValue: String? = null
        var conversationIdValue: String? = null
        var timestampValue: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> messageIdValue = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messageId", "message_id", reader)
                1 -> conversationIdValue = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("conversationId", "conversation_id", reader)
                // Unlike the other payload adapters, timestamp here rejects null, so
                // {"timestamp":null} throws immediately.
                2 -> timestampValue = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
                else -> { }
            }
        }

        reader.endObject()
        // Missing keys are checked in order: message_id, then conversation_id, then timestamp. The
        // first absent one is the one reported; e.g. {} reports message_id.
        if (messageIdValue == null) {
            throw Util.missingProperty("messageId", "message_id", reader)
        }
        if (conversationIdValue == null) {
            throw Util.missingProperty("conversationId", "conversation_id", reader)
        }
        // An absent timestamp fails here rather than defaulting to null.
        val timestampValue2 = timestampValue ?: throw Util.missingProperty("timestamp", "timestamp", reader)
        return WsEventDto.MessageSent.Payload(messageIdValue, conversationIdValue, timestampValue2)
    }

    override fun toJson(writer: JsonWriter, value: WsEventDto.MessageSent.Payload?) {
        // A null payload cannot be written directly; only a nullSafe() wrapper turns it into JSON
        // null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("message_id")
        this.stringAdapter.toJson(writer, value.messageId)
        writer.name("conversation_id")
        this.stringAdapter.toJson(writer, value.conversationId)
        writer.name("timestamp")
        this.stringAdapter.toJson(writer, value.timestamp)
        writer.endObject()
    }
}
