/*
 * Converts ArticleViewResponse to and from a JSON object whose one key, "data", is read and
 * written by the ArticleViewResponseData adapter looked up from the given Moshi. Parsing walks the
 * object's keys once and skips unknown ones. It builds the result only after endObject, so a
 * missing or null "data" ends in an exception instead of a partly built object.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.internal.Util
import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ArticleViewResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleViewResponse>() {

    val options: JsonReader.Options = JsonReader.Options.of("data")
    val dataAdapter: JsonAdapter<ArticleViewResponseData> = moshi.adapter(
                ArticleViewResponseData::class.java, 
                emptySet(), "data")

    override fun fromJson(reader: JsonReader): ArticleViewResponse {
        reader.beginObject()

        var data: ArticleViewResponseData? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Errors for this key name the property "data_" while pointing at the JSON key
                // "data". A later duplicate "data" replaces an earlier one.
                0 -> data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return ArticleViewResponse(
            data = data ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ArticleViewResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String = AdapterStrings.describe(41, "ArticleViewResponse")
}
