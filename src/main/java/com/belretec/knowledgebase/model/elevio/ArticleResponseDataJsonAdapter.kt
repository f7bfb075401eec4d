/*
 * Reads and writes ArticleResponseData as a JSON object with a single "article" key, handing the
 * nested value to the ArticleWithDetails adapter that Moshi supplies at construction. fromJson
 * skips unrecognised keys and fails if "article" is absent or null; toJson refuses a null value.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.internal.Util
import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ArticleResponseDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ArticleResponseData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("article")
    private val articleAdapter: JsonAdapter<ArticleWithDetails> = moshi.adapter(ArticleWithDetails::class.java, emptySet(), "article")

    override fun fromJson(reader: JsonReader): ArticleResponseData {
        reader.beginObject()
        var articleValue: ArticleWithDetails? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for the article is rejected at once with unexpectedNull, which is a
                // different error from the missingProperty raised after the loop when the key
                // never appears.
                0 -> articleValue = articleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("article", "article", reader)
                -1 -> {
                    // Each unknown key and its value are consumed whole, so the reader stays
                    // positioned at the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                else -> {}
            }
        }
        reader.endObject()

        return ArticleResponseData(articleValue ?: throw Util.missingProperty("article", "article", reader))
    }

    override fun toJson(writer: JsonWriter, value: ArticleResponseData?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("article"); articleAdapter.toJson(writer, value.article)
        writer.endObject()
    }

    override fun toString(): String {
        return AdapterStrings.describe(41, "ArticleResponseData")
    }
}
