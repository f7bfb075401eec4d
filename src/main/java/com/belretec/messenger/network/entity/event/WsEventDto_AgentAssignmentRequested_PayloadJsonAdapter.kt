/*
 * Reads and writes the payload of an agent-assignment request: a required "conversation_id" string
 * and an optional, nullable "timestamp". Unknown keys are skipped, and a null or absent
 * conversation_id throws. Both keys are written back in the same order.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.AgentAssignmentRequested.Payload
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class WsEventDto_AgentAssignmentRequested_PayloadJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Payload>() {
    private val options: JsonReader.Options = JsonReader.Options.of("conversation_id", "timestamp")

    /**
     * Non-null in type only: fromJson may still return null for a JSON null, hence the explicit
     * check below.
     */
    private val conversationIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "conversationId")

    private val timestampAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "timestamp")

    /**
     * 65 = 21 + 43 + 1, the length of the finished string.
     */
    override fun toString(): String = buildString(65) {
        append("GeneratedJsonAdapter(").append("WsEventDto.AgentAssignmentRequested.Payload").append(')')
    }

    override fun fromJson(reader: JsonReader): Payload {
        var conversationId: String? = null
        var timestamp: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated key keeps the last value read.
                    conversationId = conversationIdAdapter.fromJson(reader)
                    if (conversationId == null) {
                        throw Util.unexpectedNull("conversationId",
                                "conversation_id", reader)
                    }
                }
                // A missing timestamp and a null timestamp both end up as null.
                1 -> timestamp = timestampAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // An absent conversation_id is reported only here, after the full object has been read,
        // whereas a null value fails while reading.
        return Payload(
            conversationId = conversationId ?: throw Util.missingProperty("conversationId",
                    "conversation_id", reader),
            timestamp = timestamp
        )
    }

    override fun toJson(writer: JsonWriter, value: Payload?) {
        // Wrapping this adapter with nullSafe() deals with null values before they reach this
        // point.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("conversation_id")
        this.conversationIdAdapter.toJson(writer, value.conversationId)
        writer.name("timestamp")
        this.timestampAdapter.toJson(writer, value.timestamp)
        writer.endObject()
    }
}
