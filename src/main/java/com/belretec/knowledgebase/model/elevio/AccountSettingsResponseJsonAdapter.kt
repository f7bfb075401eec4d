/*
 * Converts AccountSettingsResponse to and from a JSON object with one required key, "data", whose
 * value is read and written by Moshi's adapter for AccountSettingsResponseData. fromJson walks the
 * keys, skips unknown ones, and builds the response only after the object closes, while toJson
 * writes the single key back.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AccountSettingsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AccountSettingsResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "data"
    )

    private val dataAdapter: JsonAdapter<AccountSettingsResponseData> = moshi.adapter(
        AccountSettingsResponseData::class.java,
        emptySet(),
        "data"
    )

    override fun fromJson(reader: JsonReader): AccountSettingsResponse {
        var data: AccountSettingsResponseData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A later duplicate "data" key overwrites an earlier one, and an explicit JSON
                // null fails here instead of being stored.
                0 -> data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "data_",
                    "data",
                    reader
                )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent "data" key reaches this point with data still null and fails as a missing
        // property.
        return AccountSettingsResponse(data ?: throw Util.missingProperty(
            "data_",
            "data",
            reader
        ))
    }

    override fun toJson(writer: JsonWriter, value: AccountSettingsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    /**
     * 45 is the length of the text built here: 21 for the prefix, 23 for the name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("AccountSettingsResponse").append(')')
    }
}
