/*
 * Maps a JSON object holding an "errorMessage" string and a "validMimeTypes" string array to
 * MimeTypes and back. Two delegate adapters come from the shared Moshi instance when the adapter
 * is built: a String adapter and a List<String> adapter. fromJson fills nullable locals while
 * walking the object and checks for missing keys only after endObject. toJson mirrors that layout
 * with the same delegates, so a written value reads back the same way.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.FormRequest.Validation.MimeTypes
import com.squareup.moshi.Types
import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class WsEventDto_DeliverMessage_Payload_FormRequest_Validation_MimeTypesJsonAdapter(moshi: Moshi):
    JsonAdapter<MimeTypes>() {
    val options: JsonReader.Options = JsonReader.Options.of("errorMessage", "validMimeTypes")
    val errorMessageAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "errorMessage")
    /**
     * The list type is built with Types.newParameterizedType because a Class object alone cannot
     * express the String element type that Moshi needs to pick the element adapter.
     */
    val validMimeTypesAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "validMimeTypes")

    override fun fromJson(reader: JsonReader): MimeTypes {
        var errorMessage: String? = null
        var validMimeTypes: List<String>? = null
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
                    // The whole array is consumed here; an empty array gives an empty list and is
                    // accepted, because only a null result is rejected.
                    validMimeTypes = this.validMimeTypesAdapter.fromJson(reader)
                    if (validMimeTypes == null) {
                        throw Util.unexpectedNull("validMimeTypes",
                            "validMimeTypes",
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
        // Example: {"errorMessage":"e","validMimeTypes":["image/png"]} passes both checks and
        // gives MimeTypes("e", ["image/png"]), while {"errorMessage":"e"} fails on validMimeTypes.
        if (errorMessage == null) {
            throw Util.missingProperty("errorMessage", "errorMessage",
                reader)
        } else if (validMimeTypes == null) {
            throw Util.missingProperty("validMimeTypes", "validMimeTypes",
                reader)
        } else {
            return MimeTypes(errorMessage, validMimeTypes!!)
        }
    }

    override fun toJson(writer: JsonWriter, value_: MimeTypes?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("errorMessage")
            this.errorMessageAdapter.toJson(writer, value_.errorMessage)
            writer.name("validMimeTypes")
            // The list is written as a JSON array, with each element going through the element
            // adapter that Moshi chose for String.
            this.validMimeTypesAdapter.toJson(writer, value_.validMimeTypes)
            writer.endObject()
        }
    }

    override fun toString(): String {
        // The fixed number and the dotted name are handed to AdapterStrings.describe, which builds
        // the text.
        return AdapterStrings.describe(88, "WsEventDto.DeliverMessage.Payload.FormRequest.Validation.MimeTypes")
    }
}
