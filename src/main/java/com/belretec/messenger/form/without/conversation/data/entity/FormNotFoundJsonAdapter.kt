/*
 * Converts a FormNotFound to and from a JSON object whose one known member is the string "type".
 * fromJson reads the members, keeps "type", skips every other name, and builds the entity only
 * after the object is closed. toJson writes "type" back as the only member. The String adapter is
 * looked up from Moshi once, at construction, and reused for every call.
 */
package com.belretec.messenger.form.without.conversation.data.entity

import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class FormNotFoundJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FormNotFound>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "type")

    override fun fromJson(reader: JsonReader): FormNotFound {
        var type: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for "type" and -1 for any other name. A repeated "type"
            // overwrites the earlier value, so {"type":"a","type":"b"} yields "b".
            when (reader.selectName(options)) {
                0 -> {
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
        // An absent "type" is caught here rather than inside the loop, so an object such as {}
        // fails after endObject with a missing-property error.
        return FormNotFound(
            type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FormNotFound?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    override fun toString(): String = AdapterStrings.describe(34, "FormNotFound")
}
