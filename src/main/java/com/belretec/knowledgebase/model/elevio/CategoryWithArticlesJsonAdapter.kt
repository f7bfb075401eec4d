/*
 * Maps CategoryWithArticles to and from a JSON object with keys id and articles. The articles
 * value goes through the adapter for CategoryWithArticlesArticles, so reading a category also
 * reads its nested page of results. Unknown keys are skipped. A null value throws as soon as it is
 * read, and a missing key throws once the object has closed.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** [JsonAdapter] for [CategoryWithArticles]. */
internal class CategoryWithArticlesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CategoryWithArticles>() {
    /**
     * Position 0 selects id and position 1 selects articles in the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "articles")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "id")
    private val nullableCategoryWithArticlesArticlesAdapter: JsonAdapter<CategoryWithArticlesArticles?> =
            moshi.adapter<CategoryWithArticlesArticles?>(
            CategoryWithArticlesArticles::class.java,
            emptySet(),
            "articles"
            )



    override fun fromJson(reader: JsonReader): CategoryWithArticles {
        var id: String? = null
        var articles: CategoryWithArticlesArticles? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableStringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    // This nested call consumes the entire articles object before the loop moves
                    // to the next key.
                    articles =
                            nullableCategoryWithArticlesArticlesAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("articles", "articles", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If both keys are present, the result is built with the last value seen for each key.
        return CategoryWithArticles(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            articles = articles ?: throw Util.missingProperty("articles", "articles", reader)
        )
    }

    /**
     * A null value throws instead of writing JSON null; a caller that needs null has to wrap this
     * adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: CategoryWithArticles?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("articles")
        nullableCategoryWithArticlesArticlesAdapter.toJson(writer, value.articles)
        writer.endObject()
    }

    /**
     * Capacity 42 is 21 for the prefix and its parenthesis, plus 20 for the class name and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter").append('(').append("CategoryWithArticles").append(')')
    }
}
