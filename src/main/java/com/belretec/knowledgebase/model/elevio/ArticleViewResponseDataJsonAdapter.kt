/*
 * Converts ArticleViewResponseData to and from a JSON object with one key, "articleView". The
 * value of that key is handed to the AsyncResult adapter obtained from the given Moshi. Reading
 * walks the object once, keeps the last "articleView" value seen and skips unknown keys. It throws
 * if the key is absent or null. Writing always emits exactly that one key.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.internal.Util
import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ArticleViewResponseDataJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleViewResponseData>() {

    /**
     * selectName returns index 0 here for "articleView" and -1 for any other key.
     */
    val options: JsonReader.Options = JsonReader.Options.of("articleView")
    val articleViewAdapter: JsonAdapter<AsyncResult> = moshi.adapter(
                AsyncResult::class.java, 
                emptySet(), "articleView")

    override fun fromJson(reader: JsonReader): ArticleViewResponseData {
        reader.beginObject()

        var articleView: AsyncResult? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws rather than being stored, and a repeated key overwrites
                // the earlier value.
                0 -> articleView = articleViewAdapter.fromJson(reader) ?: throw Util.unexpectedNull("articleView", "articleView", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return ArticleViewResponseData(
            articleView = articleView ?: throw Util.missingProperty("articleView", "articleView", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ArticleViewResponseData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("articleView")
        articleViewAdapter.toJson(writer, value_.articleView)
        writer.endObject()
    }

    override fun toString(): String = AdapterStrings.describe(45, "ArticleViewResponseData")
}
