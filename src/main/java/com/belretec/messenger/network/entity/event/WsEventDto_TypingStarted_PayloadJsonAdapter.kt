/*
 * Maps the typing-started payload between JSON and Kotlin with Moshi. The JSON key conversation_id
 * corresponds to the conversationId property, which is why error messages give both names.
 * conversationId is required, while timestamp may be absent or null.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.TypingStarted.Payload
import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class WsEventDto_TypingStarted_PayloadJsonAdapter(moshi: Moshi) : JsonAdapter<Payload>() {
    private val options: JsonReader.Options = JsonReader.Options.of("conversation_id", "timestamp")
    private val conversationIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "conversationId")
    private val timestampAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "timestamp")
    override fun fromJson(reader: JsonReader): Payload{
        reader.beginObject()
        var conversationId: String? = null
        var timestamp: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null conversation_id value fails immediately. If the key appears twice,
                    // the later value overwrites the earlier one.
                    conversationId = conversationIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("conversationId", "conversation_id", reader)
                }
                1 -> timestamp = timestampAdapter.fromJson(reader)
                -1 -> {
                    // Keys outside the options come back as -1 and are skipped together with their
                    // values, so extra fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // conversation_id must have appeared somewhere in the object. timestamp stays null when it
        // is absent or explicitly null.
        return Payload(conversationId ?: throw Util.missingProperty("conversationId", "conversation_id", reader), timestamp)
    }

    override fun toJson(writer: JsonWriter, value_: Payload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The value is written back under the snake-case JSON key, not the property name, so the
        // output can be read again by fromJson.
        writer.name("conversation_id")
        conversationIdAdapter.toJson(writer, value_.conversationId)
        writer.name("timestamp")
        timestampAdapter.toJson(writer, value_.timestamp)
        writer.endObject()
    }

    override fun toString(): String = AdapterStrings.describe(54, "WsEventDto.TypingStarted.Payload")
}
