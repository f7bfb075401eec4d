/*
 * Reads and writes MaxTotalFilesSize as a JSON object with a required string "errorMessage" and a
 * required number "limit". The reader loops over the object's keys, maps each known one to its
 * delegate adapter by index, and rejects null results as they are read. Once the closing brace is
 * consumed, it rejects absent keys. The writer emits errorMessage, then limit, whatever order the
 * input had.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.FormRequest.Validation.MaxTotalFilesSize
import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class WsEventDto_DeliverMessage_Payload_FormRequest_Validation_MaxTotalFilesSizeJsonAdapter(moshi: Moshi):
    JsonAdapter<MaxTotalFilesSize>() {
    /**
     * Index 0 is "errorMessage" and index 1 is "limit", and the when branches below rely on
     * exactly this mapping.
     */
    val options: JsonReader.Options = JsonReader.Options.of("errorMessage", "limit")
    val errorMessageAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "errorMessage")
    val limitAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!,
        emptySet(), "limit")

    override fun fromJson(reader: JsonReader): MaxTotalFilesSize {
        var errorMessage: String? = null
        var limit: Long? = null
        reader.beginObject()

        while (reader.hasNext()) {
            // Example: {"x":[1],"limit":100,"errorMessage":"e"} skips x, sets limit to 100, sets
            // errorMessage to "e", and returns MaxTotalFilesSize("e", 100).
            when (reader.selectName(this.options)) {
                0 -> {
                    errorMessage = this.errorMessageAdapter.fromJson(reader)
                    if (errorMessage == null) {
                        throw Util.unexpectedNull("errorMessage",
                            "errorMessage",
                            reader)
                    }
                }
                1 -> {
                    limit = this.limitAdapter.fromJson(reader)
                    // An explicit null is reported here, with the reader's path, as an unexpected
                    // null, separately from a key that never appears, which is caught after the
                    // loop.
                    if (limit == null) {
                        throw Util.unexpectedNull("limit",
                            "limit",
                            reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        if (errorMessage == null) {
            throw Util.missingProperty("errorMessage", "errorMessage",
                reader)
        } else if (limit == null) {
            throw Util.missingProperty("limit", "limit", reader)
        } else {
            return MaxTotalFilesSize(errorMessage, limit!!)
        }
    }

    override fun toJson(writer: JsonWriter, value_: MaxTotalFilesSize?) {
        // A null value is refused instead of being written as JSON null; callers that need null
        // must wrap this adapter with nullSafe(), as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("errorMessage")
            this.errorMessageAdapter.toJson(writer, value_.errorMessage)
            writer.name("limit")
            this.limitAdapter.toJson(writer, value_.limit)
            writer.endObject()
        }
    }

    override fun toString(): String {
        // Delegates to AdapterStrings.describe with a fixed number and the dotted type path.
        return AdapterStrings.describe(96, "WsEventDto.DeliverMessage.Payload.FormRequest.Validation.MaxTotalFilesSize")
    }
}
