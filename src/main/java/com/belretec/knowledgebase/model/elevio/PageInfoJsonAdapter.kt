/*
 * Reads and writes PageInfo as a JSON object with three required integer keys: totalCount,
 * currentPage and totalPages. Reading collects each value into a nullable local and rejects a JSON
 * null as it arrives. After the object closes, it rejects any key that never appeared, so no
 * defaults apply and no mask or reflective constructor is needed. Writing emits all three keys in
 * that order through one shared int adapter.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.internal.Util
import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PageInfoJsonAdapter(moshi: Moshi) : JsonAdapter<PageInfo>() {
    /**
     * Positions 0, 1 and 2 in this list map to the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("totalCount", "currentPage", "totalPages")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "totalCount")

    override fun toString(): String = AdapterStrings.describe(30, "PageInfo")

    override fun fromJson(reader: JsonReader): PageInfo {
        reader.beginObject()
        // Null in these locals means the key has not been read yet, which the missingProperty
        // checks after the loop rely on.
        var totalCount: Int? = null
        var currentPage: Int? = null
        var totalPages: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    totalCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "totalCount",
                        "totalCount",
                        reader
                    )
                }
                1 -> {
                    currentPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "currentPage",
                        "currentPage",
                        reader
                    )
                }
                2 -> {
                    totalPages = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "totalPages",
                        "totalPages",
                        reader
                    )
                }
                -1 -> {
                    // Unknown keys are skipped, and a repeated key overwrites its earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are passed by position, so they must follow the order of PageInfo's
        // constructor parameters.
        return PageInfo(
            totalCount ?: throw Util.missingProperty("totalCount", "totalCount", reader),
            currentPage ?: throw Util.missingProperty("currentPage", "currentPage", reader),
            totalPages ?: throw Util.missingProperty("totalPages", "totalPages", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PageInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("totalCount")
        intAdapter.toJson(writer, value.totalCount)
        writer.name("currentPage")
        intAdapter.toJson(writer, value.currentPage)
        writer.name("totalPages")
        intAdapter.toJson(writer, value.totalPages)
        writer.endObject()
    }
}
