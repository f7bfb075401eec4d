/*
 * Converts FormEndpointNotFound to and from a JSON object whose only key, type, must be present
 * and non-null. Other keys are skipped on reading, and toJson writes just the type key.
 */
package com.belretec.messenger.form.without.conversation.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class FormEndpointNotFoundJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FormEndpointNotFound>() {
    private val options: Options = Options.of("type")

    private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    public override fun fromJson(reader: JsonReader): FormEndpointNotFound {
        // type stays null until its key is read, so an object without it, such as {}, ends in
        // missingProperty after endObject.
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = typeAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FormEndpointNotFound(
            type = type ?: throw missingProperty("type", "type", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, formEndpointNotFound: FormEndpointNotFound?) {
        // Writing null throws instead of emitting JSON null; wrap the adapter with nullSafe() to
        // allow it.
        if (formEndpointNotFound == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, formEndpointNotFound.type)
        writer.endObject()
    }

    /**
     * 42 is the exact length: 21 for the prefix, 20 for the class name and 1 for the closing
     * parenthesis.
     */
    public override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("FormEndpointNotFound").append(')')
    }
}
