/*
 * Turns a JSON object into SearchArticlesResponseData and back, handling the single key
 * "searchArticles" through the adapter Moshi supplies for PaginatedFoundArticles. fromJson scans
 * all keys, skips unknown ones, and fails if "searchArticles" is absent or null. toJson writes
 * only that key.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi JSON adapter for SearchArticlesResponseData
 */
public class SearchArticlesResponseDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<SearchArticlesResponseData>() {
    /**
     * selectName returns 0 when the current name is "searchArticles" and -1 for any other name,
     * and those two values drive the branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("searchArticles")

    private val nonNullablePaginatedFoundArticlesAdapter: JsonAdapter<PaginatedFoundArticles> =
        moshi.adapter(PaginatedFoundArticles::class.java, emptySet(), "searchArticles")

    override fun fromJson(reader: JsonReader): SearchArticlesResponseData {
        var localSearchArticles: PaginatedFoundArticles? = null
        // Presence is tracked apart from the value, so after the loop a missing key can be told
        // apart from one that was read.
        var seenSearchArticles_0: Boolean = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    localSearchArticles = nonNullablePaginatedFoundArticlesAdapter.fromJson(reader)
                    // A JSON null is rejected here because the constructor parameter cannot be
                    // null.
                    if (localSearchArticles == null) {
                        val exception = Util.unexpectedNull(
                            "searchArticles",
                            "searchArticles",
                            reader
                        )
                        throw exception
                    }
                    seenSearchArticles_0 = true
                }
                -1 -> {
                    // Unknown keys are consumed name and value together, so extra input fields are
                    // ignored instead of failing the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // If the key appeared more than once, the last value wins; if it never appeared,
        // missingProperty's exception is thrown before construction.
        val seenSearchArticles = seenSearchArticles_0

        val localSearchArticlesValue: PaginatedFoundArticles?

        if (seenSearchArticles) {
            @Suppress("UNCHECKED_CAST")
            localSearchArticlesValue = localSearchArticles as PaginatedFoundArticles
        } else {
            val exception = Util.missingProperty(
                "searchArticles",
                "searchArticles",
                reader
            )
            throw exception
        }

        return SearchArticlesResponseData(localSearchArticlesValue!!)
    }

    override fun toJson(writer: JsonWriter, value: SearchArticlesResponseData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("searchArticles")
        nonNullablePaginatedFoundArticlesAdapter.toJson(writer, value!!.searchArticles)

        writer.endObject()
    }

    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter").append('(').append("SearchArticlesResponseData").append(')')
    }
}
