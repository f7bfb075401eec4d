/*
 * Converts CategoriesWithArticlesItem to and from JSON. The id and title strings share one
 * adapter, while "articles" is delegated to Moshi's adapter for
 * CategoriesWithArticlesItemArticles. That adapter in turn reads pageInfo and the results list, so
 * one fromJson call here parses the whole nested tree. Every property is required: a JSON null
 * fails inside the loop, and a missing key fails after endObject.
 */
package com.belretec.knowledgebase.model.elevio

import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CategoriesWithArticlesItemJsonAdapter(moshi: Moshi) :
    JsonAdapter<CategoriesWithArticlesItem>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "title", "articles")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Resolved once when this adapter is constructed and reused for every item, so the nested
     * adapter is not looked up on each parse.
     */
    private val articlesAdapter: JsonAdapter<CategoriesWithArticlesItemArticles> =
        moshi.adapter(CategoriesWithArticlesItemArticles::class.java,
            emptySet(),
            "articles")

    override fun fromJson(reader: JsonReader): CategoriesWithArticlesItem {
        reader.beginObject()
        var id: String? = null
        var title: String? = null
        var articles: CategoriesWithArticlesItemArticles? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
                        reader)
                }
                2 -> {
                    articles = articlesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("articles",
                        "articles", reader)
                }
                -1 -> {
                    // Unknown keys are consumed by skipValue without being parsed, including whole
                    // nested objects or arrays.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CategoriesWithArticlesItem(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            articles = articles ?: throw Util.missingProperty("articles", "articles", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CategoriesWithArticlesItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("articles")
        // The nested adapter always writes pageInfo before results, so the output key order is
        // fixed whatever the order of the input.
        articlesAdapter.toJson(writer, value_.articles)
        writer.endObject()
    }

    override fun toString(): String =
        AdapterStrings.describe(48, "CategoriesWithArticlesItem")
}
