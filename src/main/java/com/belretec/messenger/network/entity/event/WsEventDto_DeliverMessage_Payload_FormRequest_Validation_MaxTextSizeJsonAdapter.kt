/*
 * Converts a JSON object with the keys "errorMessage" and "limit" to and from MaxTextSize through
 * Moshi's JsonReader and JsonWriter. fromJson gathers the two values in any order into nullable
 * locals and skips unknown keys. It builds the result only after the object is closed and both
 * keys have been seen. toJson writes the same two keys in a fixed order, using the same delegate
 * adapters the reader uses.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.FormRequest.Validation.MaxTextSize
import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class WsEventDto_DeliverMessage_Payload_FormRequest_Validation_MaxTextSizeJsonAdapter(moshi: Moshi):
    JsonAdapter<MaxTextSize>() {
    /**
     * The position of each name here is the index selectName returns, so the 0 and 1 branches in
     * fromJson depend on this order.
     */
    val options: JsonReader.Options = JsonReader.Options.of("errorMessage", "limit")
    val errorMessageAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "errorMessage")
    /**
     * Uses the primitive long adapter, so limit is read and written as a plain JSON number.
     */
    val limitAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!,
        emptySet(), "limit")

    override fun fromJson(reader: JsonReader): MaxTextSize {
        var errorMessage: String? = null
        var limit: Long? = null
        reader.beginObject()

        // A repeated key is read again and the later value wins; for example,
        // {"limit":1,"limit":2} leaves limit at 2.
        while (reader.hasNext()) {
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
                    if (limit == null) {
                        throw Util.unexpectedNull("limit",
                            "limit",
                            reader)
                    }
                }
                -1 -> {
                    // selectName returns -1 for names not in options, and the name and its whole
                    // value, nested or not, are then dropped so extra fields do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // The checks run after endObject and test errorMessage first, so for {"limit":5}, or for
        // an empty object, the error names errorMessage.
        if (errorMessage == null) {
            throw Util.missingProperty("errorMessage", "errorMessage",
                reader)
        } else if (limit == null) {
            throw Util.missingProperty("limit", "limit", reader)
        } else {
            return MaxTextSize(errorMessage, limit!!)
        }
    }

    override fun toJson(writer: JsonWriter, value_: MaxTextSize?) {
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
        return AdapterStrings.describe(90, "WsEventDto.DeliverMessage.Payload.FormRequest.Validation.MaxTextSize")
    }
}
