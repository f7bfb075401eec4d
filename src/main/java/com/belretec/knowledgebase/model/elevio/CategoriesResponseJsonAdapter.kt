/*
 * Reads and writes a CategoriesResponse as a JSON object whose only key is "data". That value is
 * handed to the adapter Moshi supplies for CategoriesResponseData. Parsing walks the keys once,
 * keeps the last "data" it sees and skips every other key, then builds the response after
 * endObject. Writing always emits exactly one "data" entry.
 */
package com.belretec.knowledgebase.model.elevio

import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CategoriesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CategoriesResponse>() {

    /**
     * Matched by selectName: index 0 means "data", and -1 means any other key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("data")

    private val dataAdapter: JsonAdapter<CategoriesResponseData> =
        moshi.adapter(CategoriesResponseData::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): CategoriesResponse {
        reader.beginObject()
        var data: CategoriesResponseData? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails here, while an absent key fails later, when the
                    // response is constructed.
                    data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CategoriesResponse(
            data = data ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CategoriesResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String = AdapterStrings.describe(40, "CategoriesResponse")
}
