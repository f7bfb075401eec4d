/*
 * Reads and writes FormDto as a JSON object with Moshi, and all five keys are required and must
 * not be null. fromJson collects values into nullable locals while it scans keys in any order.
 * After endObject it fails with missingProperty for any required key that never appeared. toJson
 * writes the keys back in a fixed order. One String adapter serves the four text fields, and the
 * fields list goes to whatever adapter Moshi has for FieldDto.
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

internal class FormDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FormDto>() {
    /**
     * Each name's position here is the index selectName returns, matched by cases 0 to 4 below.
     */
    private val options: Options = Options.of("formId", "formVersion", "submitButtonLabel", "submitSuccessMessage", "fields")

    /**
     * This one String adapter is shared by formId, formVersion and both submit texts.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "formId")

    private val fieldsAdapter: JsonAdapter<List<FieldDto>> = moshi.adapter(Types.newParameterizedType(List::class.java,
        FieldDto::class.java), emptySet(), "fields")

    public override fun fromJson(reader: JsonReader): FormDto {
        var formId: String? = null
        var formVersion: String? = null
        var submitButtonLabel: String? = null
        var submitSuccessMessage: String? = null
        var fields: List<FieldDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For example, {"formId":"a","extra":1} matches formId at 0 and skips "extra" via -1.
            // It then fails after endObject because formVersion is missing.
            when (reader.selectName(options)) {
                0 -> {
                    formId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("formId", "formId",
                        reader)
                }
                1 -> {
                    formVersion = stringAdapter.fromJson(reader) ?: throw unexpectedNull("formVersion",
                        "formVersion", reader)
                }
                2 -> {
                    submitButtonLabel = stringAdapter.fromJson(reader) ?: throw unexpectedNull("submitButtonLabel",
                        "submitButtonLabel", reader)
                }
                3 -> {
                    submitSuccessMessage = stringAdapter.fromJson(reader) ?: throw unexpectedNull("submitSuccessMessage",
                        "submitSuccessMessage", reader)
                }
                // A JSON null list throws unexpectedNull at once, while an empty list is accepted.
                4 -> {
                    fields = fieldsAdapter.fromJson(reader) ?: throw unexpectedNull("fields", "fields",
                        reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The Elvis checks run in argument order, so when several keys are missing the error names
        // formId first.
        return FormDto(
            formId = formId ?: throw missingProperty("formId", "formId", reader),
            formVersion = formVersion ?: throw missingProperty("formVersion", "formVersion", reader),
            submitButtonLabel = submitButtonLabel ?: throw missingProperty("submitButtonLabel", "submitButtonLabel",
                reader),
            submitSuccessMessage = submitSuccessMessage ?: throw missingProperty("submitSuccessMessage",
                "submitSuccessMessage", reader),
            fields = fields ?: throw missingProperty("fields", "fields", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, formDto: FormDto?) {
        // A null value throws here, so callers that need null must wrap this adapter with
        // nullSafe().
        if (formDto == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("formId")
        stringAdapter.toJson(writer, formDto.formId)
        writer.name("formVersion")
        stringAdapter.toJson(writer, formDto.formVersion)
        writer.name("submitButtonLabel")
        stringAdapter.toJson(writer, formDto.submitButtonLabel)
        writer.name("submitSuccessMessage")
        stringAdapter.toJson(writer, formDto.submitSuccessMessage)
        writer.name("fields")
        fieldsAdapter.toJson(writer, formDto.fields)
        writer.endObject()
    }

    /**
     * Capacity 29 is the exact length of "GeneratedJsonAdapter(FormDto)": 21 + 7 + 1.
     */
    public override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("FormDto").append(')')
    }
}
