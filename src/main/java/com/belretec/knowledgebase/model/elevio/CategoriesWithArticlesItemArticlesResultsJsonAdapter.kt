/*
 * Parses and writes one article entry, the element type of the results list read by
 * CategoriesWithArticlesItemArticlesJsonAdapter. A single String adapter serves both "id" and
 * "title", and a Long adapter handles "lastPublishedAt". fromJson gathers the values in any key
 * order and then requires all three. toJson writes them back in the fixed order id, title,
 * lastPublishedAt.
 */
package com.belretec.knowledgebase.model.elevio

import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CategoriesWithArticlesItemArticlesResultsJsonAdapter(moshi: Moshi) :
    JsonAdapter<CategoriesWithArticlesItemArticlesResults>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "title", "lastPublishedAt")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Long::class.java is the JVM primitive long class here, so Moshi supplies its built-in number
     * adapter.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java,
            emptySet(),
            "lastPublishedAt")

    override fun fromJson(reader: JsonReader): CategoriesWithArticlesItemArticlesResults {
        reader.beginObject()
        var id: String? = null
        var title: String? = null
        var lastPublishedAt: Long? = null
        while (reader.hasNext()) {
            // Indexes follow the order given to Options.of: 0 is id, 1 is title, 2 is
            // lastPublishedAt, and -1 is anything else.
            when (reader.selectName(options)) {
                0 -> {
                    // If "id" appears twice, the later value overwrites the earlier one.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
                        reader)
                }
                2 -> {
                    lastPublishedAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "lastPublishedAt",
                        "lastPublishedAt", reader)
                }
                -1 -> {
                    // skipName must come before skipValue so that the unknown value is consumed
                    // too and the loop stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With {"id":"5","title":"T"}, the loop ends with lastPublishedAt still null, so
        // construction throws missingProperty for lastPublishedAt.
        return CategoriesWithArticlesItemArticlesResults(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            lastPublishedAt = lastPublishedAt ?: throw Util.missingProperty("lastPublishedAt",
                "lastPublishedAt", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CategoriesWithArticlesItemArticlesResults?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("lastPublishedAt")
        longAdapter.toJson(writer, value_.lastPublishedAt)
        writer.endObject()
    }

    override fun toString(): String =
        AdapterStrings.describe(63, "CategoriesWithArticlesItemArticlesResults")
}
