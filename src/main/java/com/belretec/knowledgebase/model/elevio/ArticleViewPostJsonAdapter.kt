/*
 * Reads and writes ArticleViewPost as a JSON object with "articleTitle" and "pageUrl" keys. A
 * single String adapter from Moshi serves both fields. fromJson accepts the keys in any order,
 * skips other keys, and fails when either key is missing or null. toJson always writes
 * articleTitle first, then pageUrl.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.internal.Util
import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ArticleViewPostJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleViewPost>() {

    private val options: JsonReader.Options = JsonReader.Options.of("articleTitle", "pageUrl")
    /**
     * Both fields use this adapter; the "articleTitle" argument only labels it and does not limit
     * it to that field.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "articleTitle")

    override fun fromJson(reader: JsonReader): ArticleViewPost {
        reader.beginObject()
        var attrArticleTitle: String? = null
        var attrPageUrl: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> attrArticleTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("articleTitle", "articleTitle", reader)
                1 -> attrPageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageUrl", "pageUrl", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                else -> {}
            }
        }
        reader.endObject()
        // Both checks run after endObject, so a missing key is reported only once the whole object
        // has been consumed, and articleTitle is checked first.
        return ArticleViewPost(
            articleTitle = attrArticleTitle ?: throw Util.missingProperty("articleTitle", "articleTitle", reader),
            pageUrl = attrPageUrl ?: throw Util.missingProperty("pageUrl", "pageUrl", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ArticleViewPost?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
         writer.name("articleTitle")
        stringAdapter.toJson(writer, value.articleTitle)
        writer.name("pageUrl")
        stringAdapter.toJson(writer, value.pageUrl)
        writer.endObject()
    }

    override fun toString(): String {
        return AdapterStrings.describe(37, "ArticleViewPost")
    }
}
