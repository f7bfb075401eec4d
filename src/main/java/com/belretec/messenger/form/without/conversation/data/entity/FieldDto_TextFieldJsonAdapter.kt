/*
 * Converts a JSON object to and from FieldDto.TextField with Moshi, using the keys fieldId,
 * placeholder, label and validations. The constructor asks the given Moshi for delegate adapters
 * once. fromJson then matches each key against the options table and hands its value to the right
 * delegate. It builds the object only after the whole JSON object has been read. toJson writes the
 * four keys back in a fixed order. fieldId and validations are required and must not be null,
 * while placeholder and label may be absent or null.
 */
package com.belretec.messenger.form.without.conversation.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class FieldDto_TextFieldJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FieldDto.TextField>() {
    /**
     * selectName returns a name's position in this list, so the indices 0 to 3 in fromJson depend
     * on this order.
     */
    private val options: Options = Options.of("fieldId", "placeholder", "label", "validations")

    private val fieldIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "fieldId")

    private val placeholderAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "placeholder")

    private val validationsAdapter: JsonAdapter<List<ValidationDto>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ValidationDto::class.java), emptySet(),
            "validations")

    public override fun fromJson(reader: JsonReader): FieldDto.TextField {
        var fieldId: String? = null
        var placeholder: String? = null
        var label: String? = null
        var validations: List<ValidationDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and an unknown key gives -1 so that
            // both its name and its value are skipped.
            when (reader.selectName(options)) {
                0 -> {
                    fieldId = fieldIdAdapter.fromJson(reader) ?: throw unexpectedNull("fieldId", "fieldId",
                        reader)
                }
                1 -> placeholder = placeholderAdapter.fromJson(reader)
                // label shares the nullable String adapter, so a JSON null or a missing label
                // stays null without an error.
                2 -> label = placeholderAdapter.fromJson(reader)
                3 -> {
                    validations = validationsAdapter.fromJson(reader) ?: throw unexpectedNull("validations",
                        "validations", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FieldDto.TextField(
            fieldId = fieldId ?: throw missingProperty("fieldId", "fieldId", reader),
            placeholder = placeholder,
            label = label,
            validations = validations ?: throw missingProperty("validations", "validations", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, FieldDto_TextField: FieldDto.TextField?) {
        if (FieldDto_TextField == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fieldId")
        fieldIdAdapter.toJson(writer, FieldDto_TextField.fieldId)
        writer.name("placeholder")
        placeholderAdapter.toJson(writer, FieldDto_TextField.placeholder)
        writer.name("label")
        placeholderAdapter.toJson(writer, FieldDto_TextField.label)
        writer.name("validations")
        validationsAdapter.toJson(writer, FieldDto_TextField.validations)
        writer.endObject()
    }

    /**
     * Capacity 40 is the exact length: 21 prefix characters, 18 for FieldDto.TextField and 1 for
     * the parenthesis.
     */
    public override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("FieldDto.TextField").append(')')
    }
}
