/*
 * Reads and writes the outer ArticleFeedbackResponse object and hands the nested data object to
 * the ArticleFeedbackResponseData adapter, so the nested fields are checked there.
 */
package com.belretec.knowledgebase.model.elevio

import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ArticleFeedbackResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleFeedbackResponse>() {

    val options: JsonReader.Options = JsonReader.Options.of(
        "data"
    )

    val dataAdapter: JsonAdapter<ArticleFeedbackResponseData> = moshi.adapter(ArticleFeedbackResponseData::class.java, setOf<Annotation>(), "data")

    override fun fromJson(reader: JsonReader): ArticleFeedbackResponse? {
        reader.beginObject()
        var data_: ArticleFeedbackResponseData? = null

        while (reader.hasNext()) {
            // Any key other than data is skipped together with its value.
            when (reader.selectName(options)) {
                0 -> {
                    // Errors name the Kotlin-side local data_ alongside the JSON key data; an
                    // explicit null here throws.
                    data_ = dataAdapter.fromJson(reader)?: throw Util.unexpectedNull("data_", "data", reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent data key ends in a missing-property error, so a successful read always carries
        // a data payload.
        return data_?.run {
        ArticleFeedbackResponse(
                data = data_
            )
        } ?: throw Util.missingProperty("data_", "data", reader)
    }

    /**
     * Writes exactly one key, data, after rejecting a null value.
     */
    override fun toJson(writer: JsonWriter, value_: ArticleFeedbackResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } 
        writer.beginObject()

        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String = AdapterStrings.describe(45, "ArticleFeedbackResponse")
}
