/*
 * Converts email form fields between JSON objects and Email values, using adapters taken once from
 * the given Moshi instance at construction. fromJson reads the object name by name, matches each
 * name against options, and stores the value in a nullable local. It builds Email only after
 * endObject, so a required property that never appeared can be reported. toJson writes the same
 * four names in a fixed order through the same adapters, so its output can be read back by
 * fromJson.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.FormRequest.Field.Email
import com.belretec.messenger.support.AdapterStrings
import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.FormRequest.Validation
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for the nested class Field.Email.
 */
internal class WsEventDto_DeliverMessage_Payload_FormRequest_Field_EmailJsonAdapter
public constructor(moshi: Moshi) : JsonAdapter<Email>() {
    // The branch numbers in fromJson are positions in this list, so reordering or inserting names
    // means renumbering the when cases to match.
    val options: JsonReader.Options = JsonReader.Options.of("key", "placeholder", "label", "validations")

    // The declared type is non-null, but fromJson still guards its result with an elvis throw, so
    // a JSON null for key is rejected.
    val keyAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")

    val placeholderAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "placeholder")

    val validationsAdapter: JsonAdapter<List<Validation>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Validation::class.java), emptySet(), "validations")

    // key and validations are required. An explicit null fails at once with unexpectedNull, and
    // absence fails after the loop with missingProperty. placeholder and label accept null or
    // absence. For {"key":"a","validations":[],"x":1}, "x" is skipped and the Email has null
    // placeholder and label. If a name repeats, its last value wins.
    override fun fromJson(reader: JsonReader): Email {
        var key: String? = null
        var placeholder: String? = null
        var label: String? = null
        var validations: List<Validation>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName gives -1 for names not in options. The name and its whole value,
                    // nested or not, are discarded so the reader stays positioned at the next
                    // name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    key = keyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
                }
                1 -> {
                    placeholder = placeholderAdapter.fromJson(reader)
                }
                2 -> {
                    // label has the same nullable String type as placeholder, so it reuses
                    // placeholderAdapter.
                    label = placeholderAdapter.fromJson(reader)
                }
                3 -> {
                    validations = validationsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("validations",
                            "validations", reader)
                }
                else -> {
                    continue
                }
            }
        }
        reader.endObject()
        return Email(key = key ?: throw Util.missingProperty("key", "key", reader), placeholder = placeholder, label =
                label, validations = validations ?: throw Util.missingProperty("validations", "validations",
                reader))
    }

    // A null argument throws instead of writing JSON null. Callers that need null output wrap the
    // adapter as the message says.
    override fun toJson(writer: JsonWriter, value_: Email?) {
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

    override fun toString(): String = AdapterStrings.describe(79,
            "WsEventDto.DeliverMessage.Payload.FormRequest.Field.Email")
}
