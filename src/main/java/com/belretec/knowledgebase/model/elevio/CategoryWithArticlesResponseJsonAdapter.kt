/*
 * Entry point for reading a whole category response: the object's data key goes to the
 * CategoryWithArticlesResponseData adapter, which passes on through category and articles down to
 * the page of results. Any other top-level key is skipped with its value. A null or missing data
 * throws, so a response without data never yields an object.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** [JsonAdapter] for [CategoryWithArticlesResponse]. */
internal class CategoryWithArticlesResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CategoryWithArticlesResponse>() {
    /**
     * The single name data maps to position 0.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val nullableCategoryWithArticlesResponseDataAdapter: JsonAdapter<CategoryWithArticlesResponseData?> =
            moshi.adapter<CategoryWithArticlesResponseData?>(
            CategoryWithArticlesResponseData::class.java,
            emptySet(),
            "data"
            )



    override fun fromJson(reader: JsonReader): CategoryWithArticlesResponse {
        var data: CategoryWithArticlesResponseData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data =
                            nullableCategoryWithArticlesResponseDataAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("data_", "data", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards a nested object or array of any depth, so unknown keys
                    // cannot desynchronize the reader.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached only after endObject; a missing data key throws here.
        return CategoryWithArticlesResponse(
            data = data ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CategoryWithArticlesResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableCategoryWithArticlesResponseDataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    /**
     * Capacity 50 is 21 for the prefix and its parenthesis, plus 28 for the class name and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter").append('(').append("CategoryWithArticlesResponse").append(')')
    }
}
