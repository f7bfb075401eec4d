/*
 * Reads and writes the sender object inside a SenderJoined payload. id is required and must not be
 * null, while type and subtype are optional strings that stay null when missing. The constructor
 * is always called directly, because no property is defaulted. The JSON key "type" corresponds to
 * the property from, and "subtype" corresponds to subType.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.SenderJoined.Payload
import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

internal class WsEventDto_SenderJoined_Payload_SenderJsonAdapter(moshi: Moshi) :
    JsonAdapter<Payload.Sender>() {
    private val options: Options = Options.of("id", "type", "subtype")

    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * One adapter serves both type and subtype, and their values are stored without a null check.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    public override fun fromJson(reader: JsonReader): Payload.Sender {
        reader.beginObject()
        var id: String? = null
        var type: String? = null
        var subtype: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null id throws JsonDataException here; an absent id throws later
                // through missingProperty.
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader
                )
                1 -> type = stringAdapter.fromJson(reader)
                2 -> subtype = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Payload.Sender(
                id ?: throw Util.missingProperty("id", "id", reader),
                type,
                subtype
        )
    }

    public override fun toJson(writer: JsonWriter, value: Payload.Sender?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are always written in the order id, type, subtype, whichever of them were present
        // when the object was read.
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("type")
        stringAdapter.toJson(writer, value.from)
        writer.name("subtype")
        stringAdapter.toJson(writer, value.subType)
        writer.endObject()
    }

    public override fun toString(): String {
        return AdapterStrings.describe(60, "WsEventDto.SenderJoined.Payload.Sender")
    }
}
