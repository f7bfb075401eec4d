/*
 * Maps CategoryWithArticlesArticles to and from a JSON object with keys pageInfo and results,
 * passing each value to an adapter taken from the Moshi instance at construction. fromJson accepts
 * the keys in any order and keeps the values in locals. It builds the object only after the
 * closing brace, so a JSON null fails as soon as it is read, while a missing key fails at the end.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/** [JsonAdapter] for [CategoryWithArticlesArticles]. */
internal class CategoryWithArticlesArticlesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CategoryWithArticlesArticles>() {
    /**
     * selectName returns a position in this list, so 0 means pageInfo and 1 means results;
     * reordering it means changing the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pageInfo", "results")

    private val nullableCategoryWithArticlesPageInfoAdapter: JsonAdapter<PageInfo?> =
            moshi.adapter<PageInfo?>(
            PageInfo::class.java,
            emptySet(),
            "pageInfo"
            )
    /**
     * A parameterized List<Article> type makes Moshi return a list adapter whose elements go
     * through Article's adapter.
     */
    private val nullableResultListOfCategoryWithArticlesResultAdapter:
            JsonAdapter<List<Article>?> =
            moshi.adapter<List<Article>?>(
                    Types.newParameterizedType(List::class.java, Article::class.java),
                    emptySet(),
                    "results"
            )



    override fun fromJson(reader: JsonReader): CategoryWithArticlesArticles {
        var pageInfo: PageInfo? = null
        var results: List<Article>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A repeated key overwrites the earlier value, so the last occurrence wins.
                    pageInfo = nullableCategoryWithArticlesPageInfoAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("pageInfo", "pageInfo", reader)
                }
                1 -> {
                    results = nullableResultListOfCategoryWithArticlesResultAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("results", "results", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are detected only here, after endObject has consumed the whole object.
        return CategoryWithArticlesArticles(
            pageInfo = pageInfo ?: throw Util.missingProperty("pageInfo", "pageInfo", reader),
            results = results ?: throw Util.missingProperty("results", "results", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CategoryWithArticlesArticles?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pageInfo")
        nullableCategoryWithArticlesPageInfoAdapter.toJson(writer, value.pageInfo)
        writer.name("results")
        nullableResultListOfCategoryWithArticlesResultAdapter.toJson(writer, value.results)
        writer.endObject()
    }

    /**
     * Capacity 50 is the exact length: 21 characters for the prefix and its opening parenthesis,
     * 28 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter").append('(').append("CategoryWithArticlesArticles").append(')')
    }
}
