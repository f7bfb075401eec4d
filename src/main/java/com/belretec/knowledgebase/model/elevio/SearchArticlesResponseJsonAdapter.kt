/*
 * Turns a JSON object into SearchArticlesResponse and back by handling its single required key,
 * "data", whose value goes to the adapter Moshi supplies for SearchArticlesResponseData. Decoding
 * a search reply therefore runs this adapter first and the searchArticles adapter inside it. Other
 * keys are skipped.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi JSON adapter for SearchArticlesResponse
 */
public class SearchArticlesResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<SearchArticlesResponse>() {
    /**
     * Index 0 from selectName means "data"; any other name yields -1 and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val nonNullableSearchArticlesResponseDataAdapter:
        JsonAdapter<SearchArticlesResponseData> = moshi.adapter(SearchArticlesResponseData::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): SearchArticlesResponse {
        var localData: SearchArticlesResponseData? = null
        // Kept apart from localData so that, after the loop, a missing key can be told apart from
        // a value that was read.
        var seenData_0: Boolean = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    localData = nonNullableSearchArticlesResponseDataAdapter.fromJson(reader)
                    if (localData == null) {
                        // Errors name the property "data_" alongside the JSON key "data", so
                        // messages show both spellings.
                        val exception = Util.unexpectedNull("data_", "data", reader)
                        throw exception
                    }
                    seenData_0 = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A repeated "data" key overwrites the earlier value; a missing one throws before any
        // object is built.
        val seenData = seenData_0

        val localDataValue: SearchArticlesResponseData?

        if (seenData) {
            @Suppress("UNCHECKED_CAST")
            localDataValue = localData as SearchArticlesResponseData
        } else {
            val exception = Util.missingProperty("data_", "data", reader)
            throw exception
        }

        return SearchArticlesResponse(localDataValue!!)
    }

    override fun toJson(writer: JsonWriter, value: SearchArticlesResponse?) {
        // Null is refused outright; a nullable use needs this adapter wrapped with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("data")
        nonNullableSearchArticlesResponseDataAdapter.toJson(writer, value!!.data)

        writer.endObject()
    }

    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter").append('(').append("SearchArticlesResponse").append(')')
    }
}
