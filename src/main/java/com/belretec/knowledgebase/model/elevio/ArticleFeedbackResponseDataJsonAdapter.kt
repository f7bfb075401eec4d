/*
 * Converts ArticleFeedbackResponseData to and from a JSON object with one required key,
 * articleFeedback. That key is delegated to the AsyncResult adapter obtained from Moshi.
 */
package com.belretec.knowledgebase.model.elevio

import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ArticleFeedbackResponseDataJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleFeedbackResponseData>() {

    val options: JsonReader.Options = JsonReader.Options.of(
        "articleFeedback"
    )

    val articleFeedbackAdapter: JsonAdapter<AsyncResult> = moshi.adapter(AsyncResult::class.java, setOf<Annotation>(), "articleFeedback")

    override fun fromJson(reader: JsonReader): ArticleFeedbackResponseData? {
        reader.beginObject()
        var articleFeedback: AsyncResult? = null

        while (reader.hasNext()) {
            // Keys other than articleFeedback make selectName return -1 and are skipped together
            // with their values, so extra fields in a response are ignored.
            when (reader.selectName(options)) {
                0 -> {
                    // A present but null articleFeedback throws; if the key repeats, the last
                    // value read wins.
                    articleFeedback = articleFeedbackAdapter.fromJson(reader)?: throw Util.unexpectedNull("articleFeedback", "articleFeedback", reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key never appeared, reading fails with a missing-property error naming
        // articleFeedback rather than returning null.
        return articleFeedback?.run {
        ArticleFeedbackResponseData(
                articleFeedback = articleFeedback
            )
        } ?: throw Util.missingProperty("articleFeedback", "articleFeedback", reader)
    }

    /**
     * Only non-null values are written; a null input throws NullPointerException.
     */
    override fun toJson(writer: JsonWriter, value_: ArticleFeedbackResponseData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } 
        writer.beginObject()

        writer.name("articleFeedback")
        articleFeedbackAdapter.toJson(writer, value_.articleFeedback)
        writer.endObject()
    }

    override fun toString(): String = AdapterStrings.describe(49, "ArticleFeedbackResponseData")
}
