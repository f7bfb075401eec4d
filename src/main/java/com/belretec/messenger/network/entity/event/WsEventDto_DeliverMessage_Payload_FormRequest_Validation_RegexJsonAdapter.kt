/*
 * Converts between JSON objects with string keys "errorMessage" and "value" and the nested Regex
 * type. Both strings go through one String delegate, because the two fields have the same type.
 * Parsing accepts the keys in any order and skips unknown ones. After the object ends, parsing
 * requires both keys, and writing emits them in a fixed order.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.FormRequest.Validation.Regex
import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class WsEventDto_DeliverMessage_Payload_FormRequest_Validation_RegexJsonAdapter(moshi: Moshi):
    JsonAdapter<Regex>() {
    val options: JsonReader.Options = JsonReader.Options.of("errorMessage", "value")
    val errorMessageAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "errorMessage")

    override fun fromJson(reader: JsonReader): Regex {
        var errorMessage: String? = null
        var value: String? = null
        reader.beginObject()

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
                    // "value" is read through errorMessageAdapter, the same String adapter as
                    // errorMessage, because no separate delegate is declared.
                    value = this.errorMessageAdapter.fromJson(reader)
                    if (value == null) {
                        // The property name in the error is "value__" while the JSON name is
                        // "value", so messages show both forms.
                        throw Util.unexpectedNull("value__",
                            "value",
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
        } else if (value == null) {
            throw Util.missingProperty("value__", "value", reader)
        } else {
            return Regex(errorMessage, value!!)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Regex?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("errorMessage")
            this.errorMessageAdapter.toJson(writer, value_.errorMessage)
            writer.name("value")
            // The JSON key "value" is written through the same String adapter used for
            // errorMessage.
            this.errorMessageAdapter.toJson(writer, value_.value)
            writer.endObject()
        }
    }

    override fun toString(): String {
        return AdapterStrings.describe(84, "WsEventDto.DeliverMessage.Payload.FormRequest.Validation.Regex")
    }
}
