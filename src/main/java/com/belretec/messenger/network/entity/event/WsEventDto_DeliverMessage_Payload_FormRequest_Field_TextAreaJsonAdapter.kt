/*
 * Converts multi-line text form fields between JSON objects and TextArea values, with the same
 * four properties and rules as the email field. fromJson collects values into nullable locals by
 * options index, then rejects a missing key or validations after endObject. toJson writes the four
 * names in options order, and any null optional text goes through the shared nullable adapter.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.FormRequest.Field.TextArea
import com.belretec.messenger.support.AdapterStrings
import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.FormRequest.Validation
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for the nested class Field.TextArea.
 */
internal class WsEventDto_DeliverMessage_Payload_FormRequest_Field_TextAreaJsonAdapter
public constructor(moshi: Moshi) : JsonAdapter<TextArea>() {
    // The index of each name here fixes the when branch that handles it, regardless of where the
    // locals are declared.
    val options: JsonReader.Options = JsonReader.Options.of("key", "placeholder", "label", "validations")

    val keyAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")

    val placeholderAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "placeholder")

    val validationsAdapter: JsonAdapter<List<Validation>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Validation::class.java), emptySet(), "validations")

    // The locals are declared in a different order from options. Only the indexes in the when
    // branches must match the list. For {"validations":[],"label":"Notes"}, parsing reaches
    // endObject and then throws missingProperty for key.
    override fun fromJson(reader: JsonReader): TextArea {
        var key: String? = null
        var validations: List<Validation>? = null
        var placeholder: String? = null
        var label: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // The unknown name and its value are both skipped. Skipping only the name
                    // would leave the reader on the value and break the loop.
                    reader.skipValue()
                }
                0 -> {
                    key = keyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
                }
                1 -> {
                    placeholder = placeholderAdapter.fromJson(reader)
                }
                2 -> {
                    // label and placeholder both accept absence or null and share one adapter.
                    label = placeholderAdapter.fromJson(reader)
                }
                3 -> {
                    // A null validations list is rejected here. An empty list is accepted, giving
                    // a TextArea with no validations.
                    validations = validationsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("validations",
                            "validations", reader)
                }
                else -> {
                    continue
                }
            }
        }
        reader.endObject()
        return TextArea(key = key ?: throw Util.missingProperty("key", "key", reader), placeholder = placeholder, label
                = label, validations = validations ?: throw Util.missingProperty("validations", "validations",
                reader))
    }

    // A null argument throws. Null optional properties are still written under their names through
    // the nullable adapter.
    override fun toJson(writer: JsonWriter, value_: TextArea?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        keyAdapter.toJson(writer, value_.key)
        writer.name("placeholder")
        placeholderAdapter.toJson(writer, value_.placeholder)
        writer.name("label")
        placeholderAdapter.toJson(writer, value_.label)
        writer.name("validations")
        validationsAdapter.toJson(writer, value_.validations)
        writer.endObject()
    }

    override fun toString(): String = AdapterStrings.describe(82,
            "WsEventDto.DeliverMessage.Payload.FormRequest.Field.TextArea")
}
