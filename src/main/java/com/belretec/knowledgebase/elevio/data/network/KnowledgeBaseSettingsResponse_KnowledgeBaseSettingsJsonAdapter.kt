/*
 * Reads and writes KnowledgeBaseSettings as a JSON object holding the single boolean key
 * article_feedback_enabled. fromJson scans every key, keeps the last value seen for that key and
 * ignores all other keys. After the object closes, it requires the key to have been seen. toJson
 * always writes the key, so its output satisfies fromJson.
 */
package com.belretec.knowledgebase.elevio.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

class KnowledgeBaseSettingsResponse_KnowledgeBaseSettingsJsonAdapter(moshi: Moshi) :
    JsonAdapter<com.belretec.knowledgebase.elevio.data.network.KnowledgeBaseSettingsResponse.KnowledgeBaseSettings>() {
    private val options: Options = Options.of("article_feedback_enabled")

    /**
     * javaPrimitiveType is the primitive boolean class, which always exists for Boolean, so the !!
     * cannot fail.
     */
    private val booleanAdapter: JsonAdapter<kotlin.Boolean> =
        moshi.adapter(
            kotlin.Boolean::class.javaPrimitiveType!!,
            kotlin.collections.emptySet(),
            "articleFeedBackEnabled",
        )

    override fun fromJson(reader: JsonReader):
            com.belretec.knowledgebase.elevio.data.network.KnowledgeBaseSettingsResponse.KnowledgeBaseSettings {
        reader.beginObject()
        var articleFeedBackEnabled: kotlin.Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For {"article_feedback_enabled": true} this stores true, while a null value
                // throws rather than defaulting to false.
                0 ->
                    articleFeedBackEnabled =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "articleFeedBackEnabled",
                                "article_feedback_enabled",
                                reader,
                            )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both name and value lets unrelated settings keys arrive without
                    // breaking parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The flag has no default: an object lacking the key, even {}, makes missingProperty throw
        // here.
        return com.belretec.knowledgebase.elevio.data.network.KnowledgeBaseSettingsResponse.KnowledgeBaseSettings(
            articleFeedBackEnabled = articleFeedBackEnabled
                ?: throw Util.missingProperty(
                    "articleFeedBackEnabled", "article_feedback_enabled", reader
                ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: com.belretec.knowledgebase.elevio.data.network.KnowledgeBaseSettingsResponse.KnowledgeBaseSettings?
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("article_feedback_enabled")
        booleanAdapter.toJson(writer, value_.articleFeedBackEnabled)
        writer.endObject()
    }

    /**
     * 73 is the exact text length: 21 prefix characters, 51 for the dotted nested name and 1 for
     * the parenthesis.
     */
    override fun toString(): String =
        buildString(73) {
            append("GeneratedJsonAdapter(")
                .append("KnowledgeBaseSettingsResponse.KnowledgeBaseSettings")
                .append(')')
        }
}
