/*
 * Reads and writes a FormNotIntegrated as a JSON object holding just a "type" string. fromJson
 * keeps the last "type" it sees and skips unknown members together with their values, so extra
 * fields from the server do no harm. It constructs the entity after endObject. toJson emits the
 * same single member.
 */
package com.belretec.messenger.form.without.conversation.data.entity

import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class FormNotIntegratedJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FormNotIntegrated>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "type")

    override fun fromJson(reader: JsonReader): FormNotIntegrated {
        var type: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for "type" fails at once, so {"type":null} is rejected
                    // rather than treated as absent.
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                      "type", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing "type" is only detected here, after the whole object has been consumed.
        return FormNotIntegrated(
            type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FormNotIntegrated?) {
        // This adapter does not accept null, so a nullable property needs the nullSafe() wrapper
        // around it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    override fun toString(): String = AdapterStrings.describe(39, "FormNotIntegrated")
}
