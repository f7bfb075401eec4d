/*
 * Converts the user-banned payload, which holds only an optional timestamp, between JSON and
 * Kotlin with Moshi. fromJson never fails for missing data: an empty object, or an explicit null
 * timestamp, gives Payload(null).
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.UserBanned.Payload
import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class WsEventDto_UserBanned_PayloadJsonAdapter(moshi: Moshi) : JsonAdapter<Payload>() {
    private val options: JsonReader.Options = JsonReader.Options.of("timestamp")
    private val timestampAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "timestamp")
    override fun fromJson(reader: JsonReader): Payload {
        reader.beginObject()
        var timestamp: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> timestamp = timestampAdapter.fromJson(reader)
                -1 -> {
                    // Any other key is skipped along with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Payload(timestamp)
    }

    override fun toJson(writer: JsonWriter, value_: Payload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("timestamp")
        // A null timestamp goes through the nullable String adapter. Whether the key then appears
        // in the output depends on the writer's serializeNulls setting.
        timestampAdapter.toJson(writer, value_.timestamp)
        writer.endObject()
    }

    override fun toString(): String = AdapterStrings.describe(51, "WsEventDto.UserBanned.Payload")
}
