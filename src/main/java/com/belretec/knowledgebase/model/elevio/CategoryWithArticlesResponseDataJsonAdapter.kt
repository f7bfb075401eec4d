/*
 * Maps CategoryWithArticlesResponseData to and from a JSON object whose only recognized key is
 * category. That value goes to the CategoryWithArticles adapter, which reads the category's id and
 * articles in turn. Other keys are skipped. A null category throws when it is read, and an absent
 * one throws after the object closes.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** [JsonAdapter] for [CategoryWithArticlesResponseData]. */
internal class CategoryWithArticlesResponseDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CategoryWithArticlesResponseData>() {
    /**
     * With a single option, selectName returns only 0 or -1, so the when needs just those two
     * branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("category")

    private val nullableCategoryWithArticlesAdapter: JsonAdapter<CategoryWithArticles?> =
            moshi.adapter<CategoryWithArticles?>(
            CategoryWithArticles::class.java,
            emptySet(),
            "category"
            )



    override fun fromJson(reader: JsonReader): CategoryWithArticlesResponseData {
        var category: CategoryWithArticles? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A repeated category key replaces the earlier parsed category.
                    category =
                            nullableCategoryWithArticlesAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("category", "category", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CategoryWithArticlesResponseData(
            category = category ?: throw Util.missingProperty("category", "category", reader)
        )
    }

    /**
     * Writing always produces exactly one key; a null value throws NullPointerException unless the
     * adapter is wrapped with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: CategoryWithArticlesResponseData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("category")
        nullableCategoryWithArticlesAdapter.toJson(writer, value.category)
        writer.endObject()
    }

    /**
     * Capacity 54 is 21 for the prefix and its parenthesis, plus 32 for the class name and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter").append('(').append("CategoryWithArticlesResponseData").append(')')
    }
}
