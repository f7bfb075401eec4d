/*
 * Converts a MaxSingleFileSize validation rule, made of an error message and a numeric limit, to
 * and from JSON. fromJson reads both required fields by name, skips unknown ones and builds the
 * rule after endObject. toJson writes errorMessage and then limit.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.FormRequest.Validation.MaxSingleFileSize
import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class WsEventDto_DeliverMessage_Payload_FormRequest_Validation_MaxSingleFileSizeJsonAdapter(moshi: Moshi) : JsonAdapter<MaxSingleFileSize?>() {

    private val options: JsonReader.Options = JsonReader.Options.of("errorMessage", "limit")
    private val errorMessageAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "errorMessage")
    /**
     * Uses Moshi's primitive long adapter, which reads with nextLong. Both 1048576 and "1048576"
     * parse, while 1.5 or a JSON null fail inside fromJson.
     */
    private val limitAdapter: JsonAdapter<Long> = moshi.adapter(java.lang.Long.TYPE, emptySet(), "limit")

    override fun fromJson(reader: JsonReader): MaxSingleFileSize? {
        reader.beginObject()
        var _errorMessage: String? = null
        // Kept boxed so that null can mean the limit was never read, which the missing-field check
        // after endObject relies on.
        var _limit: Long? = null
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> _errorMessage = errorMessageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorMessage", "errorMessage", reader)
                1 -> _limit = limitAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limit", "limit", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Example: {"limit":10,"errorMessage":"Too big"} yields MaxSingleFileSize("Too big", 10).
        // If errorMessage is absent, its missing-field error is raised before limit is checked.
        return MaxSingleFileSize(
            _errorMessage ?: throw Util.missingProperty("errorMessage", "errorMessage", reader),
            _limit ?: throw Util.missingProperty("limit", "limit", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: MaxSingleFileSize?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("errorMessage")
        errorMessageAdapter.toJson(writer, value.errorMessage)
        writer.name("limit")
        limitAdapter.toJson(writer, value.limit)
        writer.endObject()
    }

    override fun toString(): String {
        return AdapterStrings.describe(96, "WsEventDto.DeliverMessage.Payload.FormRequest.Validation.MaxSingleFileSize")
    }
}
