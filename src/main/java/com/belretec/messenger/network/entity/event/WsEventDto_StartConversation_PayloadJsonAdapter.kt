/*
 * Converts a start-conversation payload between JSON and its Kotlin class with Moshi. fromJson
 * walks the object's keys, matching each against the fixed options list, and builds the Payload
 * only after the whole object has been read. toJson writes the three keys back in a fixed order,
 * whatever order they were read in. origin is required and non-null, while language and timestamp
 * may be absent or null.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.StartConversation.Payload
import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class WsEventDto_StartConversation_PayloadJsonAdapter(moshi: Moshi) : JsonAdapter<Payload>() {
    private val options: JsonReader.Options = JsonReader.Options.of("origin", "language", "timestamp")
    private val originAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "origin")
    private val languageAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "language")
    override fun fromJson(reader: JsonReader): Payload {
        reader.beginObject()
        var origin: String? = null
        var language: String? = null
        var timestamp: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for origin fails here with unexpectedNull, naming both the
                // property and the key, instead of failing later at construction.
                0 -> origin = originAdapter.fromJson(reader) ?: throw Util.unexpectedNull("origin", "origin", reader)
                1 -> language = languageAdapter.fromJson(reader)
                2 -> timestamp = languageAdapter.fromJson(reader)
                -1 -> {
                    // selectName returns -1 for a key outside the options. The name must be
                    // skipped before its value so the reader stays positioned correctly, and
                    // unknown fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing origin key throws missingProperty, while an absent language or timestamp
        // simply stays null.
        return Payload(origin ?: throw Util.missingProperty("origin", "origin", reader), language, timestamp)
    }

    override fun toJson(writer: JsonWriter, value_: Payload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("origin")
        originAdapter.toJson(writer, value_.origin)
        writer.name("language")
        languageAdapter.toJson(writer, value_.context)
        writer.name("timestamp")
        languageAdapter.toJson(writer, value_.timestamp)
        writer.endObject()
    }

    override fun toString(): String = AdapterStrings.describe(58, "WsEventDto.StartConversation.Payload")
}
