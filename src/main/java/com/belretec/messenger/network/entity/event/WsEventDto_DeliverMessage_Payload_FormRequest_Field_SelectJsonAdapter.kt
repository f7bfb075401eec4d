/*
 * Converts select form fields between JSON objects and Select values, including a required list of
 * option strings. fromJson follows the same match-by-index loop as the other field adapters, with
 * three required properties instead of two. One local variable has the same name as the options
 * field, so the field is reached through this. toJson writes the five names in options order.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.FormRequest.Field.Select
import com.belretec.messenger.support.AdapterStrings
import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.FormRequest.Validation
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for the nested class Field.Select.
 */
internal class WsEventDto_DeliverMessage_Payload_FormRequest_Field_SelectJsonAdapter
public constructor(moshi: Moshi) : JsonAdapter<Select>() {
    // The name "options" sits at index 4 of this list. It is a different thing from the options
    // list of strings that fromJson reads.
    val options: JsonReader.Options = JsonReader.Options.of("key", "placeholder", "label", "validations",
            "options")

    val keyAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")

    val placeholderAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "placeholder")

    val validationsAdapter: JsonAdapter<List<Validation>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Validation::class.java), emptySet(), "validations")

    // This is the adapter for the select's own choices, a JSON array of strings.
    val optionsAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "options")

    override fun fromJson(reader: JsonReader): Select {
        var key: String? = null
        var placeholder: String? = null
        var label: String? = null
        var validations: List<Validation>? = null
        // This local shadows the options field. That is why the selectName call below qualifies
        // the field with this; without the qualifier, the call would refer to this local list and
        // fail to compile.
        var options: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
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
                    label = placeholderAdapter.fromJson(reader)
                }
                3 -> {
                    validations = validationsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("validations",
                            "validations", reader)
                }
                4 -> {
                    // options is required, like key and validations, and an empty array is
                    // accepted. For {"key":"s","validations":[],"options":[]}, the result is a
                    // Select with no choices. Passing "options":null throws unexpectedNull here.
                    // The error's first argument is "options_", while the JSON name is "options".
                    options = optionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("options_", "options", reader)
                }
                else -> {
                    continue
                }
            }
        }
        reader.endObject()
        // If "options" never appeared, missingProperty is thrown here, after endObject, in the
        // same way as for a missing key or validations.
        return Select(key = key ?: throw Util.missingProperty("key", "key", reader), placeholder = placeholder, label =
                label, validations = validations ?: throw Util.missingProperty("validations", "validations", reader),
                options = options ?: throw Util.missingProperty("options_", "options", reader))
    }

    // The required list is written last, after validations, so the output order matches the index
    // order in options.
    override fun toJson(writer: JsonWriter, value_: Select?) {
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
        writer.name("options")
        optionsAdapter.toJson(writer, value_.options)
        writer.endObject()
    }

    override fun toString(): String = AdapterStrings.describe(80,
            "WsEventDto.DeliverMessage.Payload.FormRequest.Field.Select")
}
