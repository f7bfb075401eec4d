/*
 * Maps FieldDto.Select to and from JSON through Moshi, using the shared fieldId, placeholder,
 * label and validations keys. It adds a required options list whose elements are decoded by the
 * adapter Moshi holds for FieldDto.Select.Option. fromJson gathers each key into a local and
 * builds the Select after the closing brace. toJson writes the five keys in a fixed order.
 * fieldId, validations and options must all be present and non-null.
 */
package com.belretec.messenger.form.without.conversation.data.entity

import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class FieldDto_SelectJsonAdapter(moshi: Moshi) : JsonAdapter<FieldDto.Select>() {
    /**
     * The JSON key options shares its name with this Options field, which is why the decoded list
     * is kept in the local options_.
     */
    val options: JsonReader.Options = JsonReader.Options.of("fieldId", "placeholder", "label", "validations", "options")
    val fieldIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "fieldId")
    val placeholderAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "placeholder")
    val validationsAdapter: JsonAdapter<List<ValidationDto>> = moshi.adapter(Types.newParameterizedType(List::class.java, ValidationDto::class.java), emptySet(), "validations")
    /**
     * Built from a parameterized List type so that Moshi resolves an element adapter for Option
     * and decodes the array element by element.
     */
    val optionsAdapter: JsonAdapter<List<FieldDto.Select.Option>> = moshi.adapter(Types.newParameterizedType(List::class.java, FieldDto.Select.Option::class.java), emptySet(), "options")

    override fun fromJson(reader: JsonReader): FieldDto.Select {
        var fieldId: String? = null
        var placeholder: String? = null
        var label: String? = null
        var validations: List<ValidationDto>? = null
        var options_: List<FieldDto.Select.Option>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> fieldId = fieldIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fieldId", "fieldId", reader)
                1 -> placeholder = placeholderAdapter.fromJson(reader)
                2 -> label = placeholderAdapter.fromJson(reader)
                3 -> validations = validationsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("validations", "validations", reader)
                // The first argument names the local and the second the JSON key, so the error
                // raised here mentions both options_ and options.
                4 -> options_ = optionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("options_", "options", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FieldDto.Select(
            fieldId = fieldId ?: throw Util.missingProperty("fieldId", "fieldId", reader),
            placeholder = placeholder, label = label,
            validations = validations ?: throw Util.missingProperty("validations", "validations", reader),
            options = options_ ?: throw Util.missingProperty("options_", "options", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: FieldDto.Select?) {
        // Throws rather than writing JSON null, so this adapter on its own cannot serialize a null
        // Select.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("fieldId")
        fieldIdAdapter.toJson(writer, value.fieldId)
        writer.name("placeholder")
        placeholderAdapter.toJson(writer, value.placeholder)
        writer.name("label")
        placeholderAdapter.toJson(writer, value.label)
        writer.name("validations")
        validationsAdapter.toJson(writer, value.validations)
        // An empty options list is written as [] and read back as an empty list, which passes the
        // non-null check in fromJson.
        writer.name("options")
        optionsAdapter.toJson(writer, value.options)
        writer.endObject()
    }

    override fun toString(): String = AdapterStrings.describe(37, "FieldDto.Select")
}
