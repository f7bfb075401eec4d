/*
 * Reads and writes PaginatedFoundArticles as a JSON object with required keys pageInfo and
 * results. The pageInfo value is delegated to the PageInfo adapter obtained from Moshi, and
 * results go to a list adapter for SuggestedArticle elements. Reading rejects a JSON null for
 * either key and also rejects a key that never appears. Writing emits both keys in that order.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PaginatedFoundArticlesJsonAdapter(moshi: Moshi) : JsonAdapter<PaginatedFoundArticles>() {
    private val options: JsonReader.Options = JsonReader.Options.of("pageInfo", "results")

    private val pageInfoAdapter: JsonAdapter<PageInfo> = moshi.adapter(PageInfo::class.java, emptySet(),
        "pageInfo")

    /**
     * The parameterized List<SuggestedArticle> type keeps the element type, so Moshi uses the
     * SuggestedArticle adapter for each element rather than reading untyped values.
     */
    private val listOfSuggestedArticleAdapter: JsonAdapter<List<SuggestedArticle>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SuggestedArticle::class.java),
        emptySet(), "results")

    override fun toString(): String = AdapterStrings.describe(44, "PaginatedFoundArticles")

    override fun fromJson(reader: JsonReader): PaginatedFoundArticles {
        reader.beginObject()
        var pageInfo: PageInfo? = null
        var results: List<SuggestedArticle>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    pageInfo = pageInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageInfo", "pageInfo", reader)
                }
                1 -> {
                    // An empty JSON array is accepted and yields an empty list. Only null or
                    // absence fails.
                    results = listOfSuggestedArticleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("results", "results", reader)
                }
                -1 -> {
                    // Unknown keys are skipped, and if a key repeats, the last value wins.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PaginatedFoundArticles(
            pageInfo = pageInfo ?: throw Util.missingProperty("pageInfo", "pageInfo", reader),
            results = results ?: throw Util.missingProperty("results", "results", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PaginatedFoundArticles?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("pageInfo")
        pageInfoAdapter.toJson(writer, value.pageInfo)
        writer.name("results")
        listOfSuggestedArticleAdapter.toJson(writer, value.results)
        writer.endObject()
    }
}
