/*
 * Moshi adapter for FieldDto.TextArea with the same four keys and rules as the email field
 * adapter. fieldId and validations are required and non-null, while placeholder and label are
 * optional strings. fromJson reads keys in any order into locals, ignores names outside options
 * and constructs the TextArea only after endObject. toJson writes the four keys in a fixed order.
 */
package com.belretec.messenger.form.without.conversation.data.entity

import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class FieldDto_TextAreaJsonAdapter(moshi: Moshi) : JsonAdapter<FieldDto.TextArea>() {
    val options: JsonReader.Options = JsonReader.Options.of("fieldId", "placeholder", "label", "validations")
    val fieldIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "fieldId")
    val placeholderAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "placeholder")
    val validationsAdapter: JsonAdapter<List<ValidationDto>> = moshi.adapter(Types.newParameterizedType(List::class.java, ValidationDto::class.java), emptySet(), "validations")

    override fun fromJson(reader: JsonReader): FieldDto.TextArea {
        var fieldId: String? = null
        var placeholder: String? = null
        var label: String? = null
        var validations: List<ValidationDto>? = null
        // beginObject and endObject bracket the loop, so input that is not a JSON object makes
        // beginObject throw before any field is read.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> fieldId = fieldIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fieldId", "fieldId", reader)
                1 -> placeholder = placeholderAdapter.fromJson(reader)
                2 -> label = placeholderAdapter.fromJson(reader)
                // validations may be an empty array, which yields an empty list and passes; only
                // null or absence fails.
                3 -> validations = validationsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("validations", "validations", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FieldDto.TextArea(
            fieldId = fieldId ?: throw Util.missingProperty("fieldId", "fieldId", reader),
            placeholder = placeholder,
            label = label,
            validations = validations ?: throw Util.missingProperty("validations", "validations", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: FieldDto.TextArea?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("fieldId")
        fieldIdAdapter.toJson(writer, value.fieldId)
        writer.name("placeholder")
        // With a null placeholder the writer receives a JSON null, and whether the placeholder key
        // stays in the output depends on the writer's serializeNulls setting.
        placeholderAdapter.toJson(writer, value.placeholder)
        writer.name("label")
        placeholderAdapter.toJson(writer, value.label)
        writer.name("validations")
        validationsAdapter.toJson(writer, value.validations)
        writer.endObject()
    }

    override fun toString(): String = AdapterStrings.describe(39, "FieldDto.TextArea")
}
