/*
 * Converts a FieldDto.Email to and from a JSON object with the keys fieldId, placeholder, label
 * and validations, using Moshi. fromJson walks the object key by key and matches each name against
 * options. It hands each value to a cached per-type adapter and builds the Email only once the
 * object is closed. toJson writes the same four keys in a fixed order with the same adapters.
 * fieldId and validations are required, while placeholder and label may be absent or null.
 */
package com.belretec.messenger.form.without.conversation.data.entity

import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class FieldDto_EmailJsonAdapter(moshi: Moshi) : JsonAdapter<FieldDto.Email>() {
    /**
     * The index order here is what selectName returns, so the numbers in fromJson's when branches
     * must follow this list if a key is added or moved.
     */
    val options: JsonReader.Options = JsonReader.Options.of("fieldId", "placeholder", "label", "validations")
    val fieldIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "fieldId")
    /**
     * One nullable String adapter serves both placeholder and label, so a JSON null for either
     * simply leaves the local null.
     */
    val placeholderAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "placeholder")
    val validationsAdapter: JsonAdapter<List<ValidationDto>> = moshi.adapter(Types.newParameterizedType(List::class.java, ValidationDto::class.java), emptySet(), "validations")

    override fun fromJson(reader: JsonReader): FieldDto.Email {
        var fieldId: String? = null
        var placeholder: String? = null
        var label: String? = null
        var validations: List<ValidationDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A required key given as JSON null fails here at once, while a key that never
                // appears fails later, in the constructor call.
                0 -> fieldId = fieldIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fieldId", "fieldId", reader)
                1 -> placeholder = placeholderAdapter.fromJson(reader)
                2 -> label = placeholderAdapter.fromJson(reader)
                3 -> validations = validationsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("validations", "validations", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FieldDto.Email(
            fieldId = fieldId ?: throw Util.missingProperty("fieldId", "fieldId", reader),
            placeholder = placeholder,
            label = label,
            validations = validations ?: throw Util.missingProperty("validations", "validations", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: FieldDto.Email?) {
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
        writer.endObject()
    }

    override fun toString(): String = AdapterStrings.describe(36, "FieldDto.Email")
}
