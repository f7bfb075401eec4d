/*
 * Converts WsEventDto.EndConversation.Payload to and from JSON, mapping the snake_case key
 * conversation_id to the conversationId property and timestamp to timestamp. Reading requires
 * conversation_id but accepts a missing or null timestamp. There are no default-valued parameters,
 * so no bitmask is kept and the constructor is always called directly. Writing emits both keys in
 * a fixed order.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * [JsonAdapter] implementation for [WsEventDto.EndConversation.Payload]
 *
 */
internal class WsEventDto_EndConversation_PayloadJsonAdapter(moshi: Moshi) : JsonAdapter<WsEventDto.EndConversation.Payload>() {
        private val options: JsonReader.Options = JsonReader.Options.of("conversation_id", "timestamp")

        /**
         * The two String adapters are requested separately, one per property, each labelled with
         * its own property name.
         */
        private val conversationIdAdapter: JsonAdapter<String> = moshi.adapter(
                String::class.java,
                emptySet(),
                "conversationId"
    )

    private val timestampAdapter: JsonAdapter<String> = moshi.adapter(
                String::class.java,
                emptySet(),
                "timestamp"
    )

        override fun fromJson(reader: JsonReader): WsEventDto.EndConversation.Payload {   var conversationId: String? = null

        var timestamp: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
                when (reader.selectName(options)) {
                        0 -> {
                            // A JSON null here throws unexpectedNull, naming both the Kotlin
                            // property and the JSON key. An absent key is caught after the loop by
                            // missingProperty instead.
                            conversationId = conversationIdAdapter.fromJson(reader) ?:
                                    throw Util.unexpectedNull("conversationId", "conversation_id", reader)

                                }
                        1 -> {
                            // There is no null check here: a JSON null and an absent key both
                            // leave timestamp null, and that null is passed to the constructor as
                            // is.
                            timestamp = timestampAdapter.fromJson(reader)

                                }
                        -1 -> {
                    // Unknown name, skip it.
                                                reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return WsEventDto.EndConversation.Payload(
                                    conversationId ?: throw Util.missingProperty("conversationId", "conversation_id", reader),
                                    timestamp
                )
    }

    override fun toJson(writer: JsonWriter, value: WsEventDto.EndConversation.Payload?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
                // The JSON key is written in snake_case, matching what fromJson expects, so output
                // from toJson reads back into an equal payload.
                writer.name("conversation_id")
        conversationIdAdapter.toJson(writer, value.conversationId)

        writer.name("timestamp")
        timestampAdapter.toJson(writer, value.timestamp)

        writer.endObject()
    }

    override fun toString(): String = AdapterStrings.describe(56, "WsEventDto.EndConversation.Payload")
}
