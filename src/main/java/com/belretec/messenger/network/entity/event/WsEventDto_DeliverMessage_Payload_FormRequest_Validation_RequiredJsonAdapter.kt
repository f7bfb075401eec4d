/*
 * Reads and writes Required, whose only field is a required "errorMessage" string. fromJson
 * accepts an object containing that key among any others, rejects an explicit null at the point it
 * is read, and rejects an object without the key after the closing brace. toJson writes an object
 * with just that key.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.FormRequest.Validation.Required
import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class WsEventDto_DeliverMessage_Payload_FormRequest_Validation_RequiredJsonAdapter(moshi: Moshi):
    JsonAdapter<Required>() {
    /**
     * With one name, selectName can only return 0 or -1, so the when below covers every outcome.
     */
    val options: JsonReader.Options = JsonReader.Options.of("errorMessage")
    val errorMessageAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "errorMessage")

    override fun fromJson(reader: JsonReader): Required {
        var errorMessage: String? = null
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
                -1 -> {
                    // For example, {"foo":1,"errorMessage":"x"} skips foo and returns
                    // Required("x").
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // An empty object {} reaches this point with errorMessage still null, and the
        // missing-property error is raised.
        if (errorMessage == null) {
            throw Util.missingProperty("errorMessage", "errorMessage",
                reader)
        } else {
            return Required(errorMessage!!)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Required?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("errorMessage")
            this.errorMessageAdapter.toJson(writer, value_.errorMessage)
            // Closing the object right after the single key means any other fields read by
            // fromJson are not written back.
            writer.endObject()
        }
    }

    override fun toString(): String {
        return AdapterStrings.describe(87, "WsEventDto.DeliverMessage.Payload.FormRequest.Validation.Required")
    }
}
