/*
 * Reads and writes ApiError as a JSON object whose only known key, "message", must be present and
 * non-null, and other keys are skipped on read. In both directions the string itself goes through
 * a Moshi String adapter.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiErrorJsonAdapter(moshi: Moshi) : JsonAdapter<ApiError>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "message"
    )

    private val messageAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "message"
    )

    override fun fromJson(reader: JsonReader): ApiError {
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for "message" and -1 for any other key, which is then skipped
            // along with its value.
            when (reader.selectName(options)) {
                0 -> message = messageAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "message",
                    "message",
                    reader
                )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If "message" never appeared, message is still null here and parsing fails as a missing
        // property.
        return ApiError(message ?: throw Util.missingProperty(
            "message",
            "message",
            reader
        ))
    }

    override fun toJson(writer: JsonWriter, value: ApiError?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        messageAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    /**
     * Capacity 30 matches the 21-character prefix, 8 characters for the name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("ApiError").append(')')
    }
}
