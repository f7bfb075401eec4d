/*
 * Reads and writes ArticleResponse as a JSON object with a single "data" key, handing the nested
 * object to the ArticleResponseData adapter obtained from Moshi, which in turn handles the
 * "article" level. Extra keys are skipped, and a missing or null "data" fails parsing.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.internal.Util
import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ArticleResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ArticleResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")
    private val dataAdapter: JsonAdapter<ArticleResponseData> = moshi.adapter(ArticleResponseData::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): ArticleResponse {
        reader.beginObject()
        var dataValue: ArticleResponseData? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Error messages name the property "data_" and the JSON key "data"; if the key
                // appears twice, the later value overwrites the earlier one.
                0 -> dataValue = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                else -> {}
            }
        }
        reader.endObject()

        return ArticleResponse(dataValue ?: throw Util.missingProperty("data_", "data", reader))
    }

    override fun toJson(writer: JsonWriter, value: ArticleResponse?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Only the data key is written, so any input keys that were skipped do not survive a round
        // trip.
        writer.name("data"); dataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String {
        return AdapterStrings.describe(37, "ArticleResponse")
    }
}
