/*
 * Converts an InvalidFile to and from a JSON object with a "fieldId" string and a "reason" value.
 * fromJson accepts the two members in either order and skips unknown ones with their values. After
 * endObject it requires both before constructing the object. toJson always emits fieldId before
 * reason. Both member adapters are resolved from Moshi once when the adapter is created.
 */
package com.belretec.messenger.form.without.conversation.data.entity

import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.belretec.messenger.support.ReasonType

internal class InvalidFileJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InvalidFile>() {
    private val options: JsonReader.Options = JsonReader.Options.of("fieldId", "reason")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "fieldId")

    /**
     * The ReasonType adapter is whatever this Moshi instance supplies for that type, so the JSON
     * form of "reason" is decided there, not here.
     */
    private val reasonAdapter: JsonAdapter<ReasonType> = moshi.adapter(ReasonType::class.java,
      emptySet(), "reason")

    override fun fromJson(reader: JsonReader): InvalidFile {
        var fieldId: String? = null
        var reason: ReasonType? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Indices follow the Options order, with 0 for "fieldId" and 1 for "reason". A
            // duplicate key keeps its last value.
            when (reader.selectName(options)) {
                0 -> {
                    fieldId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fieldId",
                      "fieldId", reader)
                }
                1 -> {
                    // An explicit null reason is rejected during reading, separately from the
                    // missing-member check that runs after the object closes.
                    reason = reasonAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reason",
                      "reason", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // fieldId is checked before reason, so an object lacking both reports fieldId as missing.
        return InvalidFile(
            fieldId = fieldId ?: throw Util.missingProperty("fieldId", "fieldId", reader),
          reason = reason ?: throw Util.missingProperty("reason", "reason", reader))
    }

    /**
     * This adapter rejects null values, so a nullable InvalidFile property has to use nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: InvalidFile?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fieldId")
        stringAdapter.toJson(writer, value_.fieldId)
        writer.name("reason")
        // The instance's reason value is passed to the reason adapter.
        reasonAdapter.toJson(writer, value_.reason)
        writer.endObject()
    }

    override fun toString(): String = AdapterStrings.describe(33, "InvalidFile")
}
