/*
 * Converts a FormSubmissionFailed to and from a JSON object with a "type" string and a
 * "failedValidations" array. fromJson collects both members in any order, skipping unknown ones,
 * then checks that both were present once the object closes. toJson writes type first, then the
 * list. Element decoding for the list is delegated to whatever adapter the supplied Moshi instance
 * resolves for List of DefaultsBase, fetched once at construction.
 */
package com.belretec.messenger.form.without.conversation.data.entity

import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.Types
import com.belretec.messenger.support.DefaultsBase
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class FormSubmissionFailedJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FormSubmissionFailed>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "failedValidations")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "type")

    /**
     * The list type is built with Types.newParameterizedType, so Moshi picks an adapter for
     * List<DefaultsBase>; the element type is erased, so a plain List class would not be enough.
     */
    private val failedValidationsAdapter:
            JsonAdapter<List<DefaultsBase>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      DefaultsBase::class.java), emptySet(), "failedValidations")

    override fun fromJson(reader: JsonReader): FormSubmissionFailed {
        var type: String? = null
        var failedValidations: List<DefaultsBase>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                      "type", reader)
                }
                1 -> {
                    // An empty array decodes to an empty list and is accepted. Only an explicit
                    // null for "failedValidations" is rejected here.
                    failedValidations = failedValidationsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("failedValidations",
                      "failedValidations", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in argument order. If both members are absent, the error names "type" and
        // the list check is never reached.
        return FormSubmissionFailed(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            failedValidations = failedValidations ?: throw Util.missingProperty("failedValidations",
              "failedValidations", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FormSubmissionFailed?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("failedValidations")
        // The list is handed whole to the list adapter, which writes the JSON array and each
        // element.
        failedValidationsAdapter.toJson(writer, value_.failedValidations)
        writer.endObject()
    }

    override fun toString(): String = AdapterStrings.describe(42, "FormSubmissionFailed")
}
