/*
 * Reads and writes ArticleFeedbackPost as a JSON object with three required keys: articleTitle,
 * pageUrl and reaction. fromJson collects each value into a nullable local and skips unknown keys.
 * It builds the object only after the closing brace. toJson writes the keys in that same fixed
 * order.
 */
package com.belretec.knowledgebase.model.elevio

import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ArticleFeedbackPostJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleFeedbackPost>() {

    val options: JsonReader.Options = JsonReader.Options.of(
        "articleTitle",
        "pageUrl",
        "reaction"
    )

    /**
     * Both string properties, articleTitle and pageUrl, are read and written through this one
     * String adapter.
     */
    val articleTitleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf<Annotation>(), "articleTitle")

    val reactionAdapter: JsonAdapter<ArticleFeedbackPost.Reaction> = moshi.adapter(ArticleFeedbackPost.Reaction::class.java, setOf<Annotation>(), "reaction")

    override fun fromJson(reader: JsonReader): ArticleFeedbackPost? {
        reader.beginObject()
        var articleTitle: String? = null
        var pageUrl: String? = null
        var reaction: ArticleFeedbackPost.Reaction? = null

        while (reader.hasNext()) {
            // Index 0, 1 or 2 follows the order of names in options; any other key yields -1 and
            // is skipped with its value.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for any of the three keys throws unexpectedNull, so null never
                    // reaches the constructor; a repeated key keeps the last value.
                    articleTitle = articleTitleAdapter.fromJson(reader)?: throw Util.unexpectedNull("articleTitle", "articleTitle", reader)
                }

                1 -> {
                    pageUrl = articleTitleAdapter.fromJson(reader)?: throw Util.unexpectedNull("pageUrl", "pageUrl", reader)
                }

                2 -> {
                    reaction = reactionAdapter.fromJson(reader)?: throw Util.unexpectedNull("reaction", "reaction", reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The nested checks test articleTitle, then pageUrl, then reaction, so only the first
        // absent key is reported: {"pageUrl":"x","reaction":"NEGATIVE"} fails naming articleTitle.
        return articleTitle?.run {
                    pageUrl?.run {
                        reaction?.run {
                            ArticleFeedbackPost(
                                articleTitle = articleTitle,
                                pageUrl = pageUrl,
                                reaction = reaction
                            )
                        } ?: throw Util.missingProperty("reaction", "reaction", reader)
                    } ?: throw Util.missingProperty("pageUrl", "pageUrl", reader)
                } ?: throw Util.missingProperty("articleTitle", "articleTitle", reader)
    }

    /**
     * Refuses a null value; the caller must wrap the adapter with nullSafe() to write JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: ArticleFeedbackPost?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } 
        writer.beginObject()

        writer.name("articleTitle")
        articleTitleAdapter.toJson(writer, value_.articleTitle)
        writer.name("pageUrl")
        articleTitleAdapter.toJson(writer, value_.pageUrl)
        writer.name("reaction")
        reactionAdapter.toJson(writer, value_.reaction)
        writer.endObject()
    }

    override fun toString(): String = AdapterStrings.describe(41, "ArticleFeedbackPost")
}
