/*
 * Converts the payload of a ConversationEnded event, mapping the JSON key conversation_id to
 * conversationId and timestamp to timestamp. conversationId is required and may not be null, while
 * timestamp is nullable and may be omitted. Reading walks the object's keys once and checks for
 * the required key only after the object is closed. Writing always emits both keys in a fixed
 * order.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.ConversationEnded.Payload
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class WsEventDto_ConversationEnded_PayloadJsonAdapter(moshi: Moshi) :
        JsonAdapter<Payload>() {
    /**
     * selectName returns 0 for conversation_id, 1 for timestamp and -1 for anything else, matching
     * the branches in fromJson.
     */
    private val options: Options = Options.of("conversation_id", "timestamp")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "conversationId")

    /**
     * A separate nullable adapter for timestamp lets a JSON null become a Kotlin null instead of
     * raising an error.
     */
    private val timestampAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "timestamp")

    override public fun fromJson(reader: JsonReader): Payload {
        var conversationId: String? = null
        var timestamp: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> conversationId = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "conversationId", "conversation_id", reader)
                // There is no null check, so an absent key and an explicit JSON null both leave
                // timestamp as null.
                1 -> timestamp = timestampAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The exception from missingProperty names both the Kotlin property and the JSON key,
        // conversation_id, along with the reader path.
        return Payload(
            conversationId = conversationId ?: throw missingProperty("conversationId",
                    "conversation_id", reader),
            timestamp = timestamp
        )
    }

    override public fun toJson(writer: JsonWriter, value_: Payload?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("conversation_id")
        stringAdapter.toJson(writer, value_.conversationId)
        // A null timestamp is written as a null value, and with JsonWriter's default of not
        // serializing nulls, the timestamp key is then left out of the output.
        writer.name("timestamp")
        timestampAdapter.toJson(writer, value_.timestamp)
        writer.endObject()
    }

    override public fun toString(): String =
            buildString(58) {
                append("GeneratedJsonAdapter").append('(').append("WsEventDto.ConversationEnded.Payload")
                append(')') }
}
