/*
 * Converts FormFieldSubmissionValidationFailed to and from a JSON object with two required,
 * non-null keys, fieldId and validation. fromJson reads the keys in any order and skips unknown
 * ones. The nested validation object is parsed by the ValidationDto adapter that Moshi supplies.
 * toJson writes fieldId first, then validation.
 */
package com.belretec.messenger.form.without.conversation.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class FormFieldSubmissionValidationFailedJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FormFieldSubmissionValidationFailed>() {
    /**
     * Index 0 is fieldId and index 1 is validation, matching the cases in fromJson.
     */
    private val options: Options = Options.of("fieldId", "validation")

    private val fieldIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "fieldId")

    /**
     * The nested object is read and written by whatever adapter Moshi returns for ValidationDto,
     * so its inner keys are handled there.
     */
    private val validationAdapter: JsonAdapter<ValidationDto> = moshi.adapter(ValidationDto::class.java, emptySet(),
        "validation")

    public override fun fromJson(reader: JsonReader): FormFieldSubmissionValidationFailed {
        var fieldId: String? = null
        var validation: ValidationDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    fieldId = fieldIdAdapter.fromJson(reader) ?: throw unexpectedNull("fieldId", "fieldId",
                        reader)
                }
                // A JSON null validation throws unexpectedNull here, while an absent one throws
                // missingProperty later.
                1 -> {
                    validation = validationAdapter.fromJson(reader) ?: throw unexpectedNull("validation",
                        "validation", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If both keys are missing, fieldId is checked first, so the error names fieldId.
        return FormFieldSubmissionValidationFailed(
            fieldId = fieldId ?: throw missingProperty("fieldId", "fieldId", reader),
            validation = validation ?: throw missingProperty("validation", "validation", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, formFieldSubmissionValidationFailed: FormFieldSubmissionValidationFailed?) {
        if (formFieldSubmissionValidationFailed == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fieldId")
        fieldIdAdapter.toJson(writer, formFieldSubmissionValidationFailed.fieldId)
        writer.name("validation")
        validationAdapter.toJson(writer, formFieldSubmissionValidationFailed.validation)
        writer.endObject()
    }

    /**
     * Capacity 57 covers the 21-character prefix, the 35-character class name and the closing
     * parenthesis.
     */
    public override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("FormFieldSubmissionValidationFailed").append(')')
    }
}
