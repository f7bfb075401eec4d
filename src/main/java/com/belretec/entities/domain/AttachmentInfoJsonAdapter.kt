/*
 * Converts AttachmentInfo to and from a JSON object keyed name, url, sha256Checksum and size.
 * fromJson reads the keys in any order into nullable locals, using the string and long adapters
 * taken from Moshi at construction. It builds the result only after the closing brace, so all four
 * keys must be present. toJson writes the same four keys in a fixed order, so its output reads
 * back through fromJson.
 */
package com.belretec.entities.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

class AttachmentInfoJsonAdapter(moshi: Moshi) :
    JsonAdapter<com.belretec.entities.domain.AttachmentInfo>() {
    /**
     * selectName returns a key's position in this list, so "name" is 0 and "size" is 3; the when
     * branches below rely on this order.
     */
    private val options: Options = Options.of("name", "url", "sha256Checksum", "size")

    private val stringAdapter: JsonAdapter<kotlin.String> =
        moshi.adapter(
            kotlin.String::class.java,
            kotlin.collections.emptySet(),
            "fileName",
        )

    private val longAdapter: JsonAdapter<kotlin.Long> =
        moshi.adapter(
            kotlin.Long::class.javaPrimitiveType!!,
            kotlin.collections.emptySet(),
            "size",
        )

    override fun fromJson(reader: JsonReader): com.belretec.entities.domain.AttachmentInfo {
        reader.beginObject()
        var fileName: kotlin.String? = null
        var url: kotlin.String? = null
        var checksum: kotlin.String? = null
        var size: kotlin.Long? = null
        while (reader.hasNext()) {
            // A key that appears twice overwrites the earlier value, while a JSON null on a known
            // key throws at once instead of being stored.
            when (reader.selectName(options)) {
                0 ->
                    fileName =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fileName", "name", reader)

                1 ->
                    url =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)

                2 ->
                    checksum =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("checksum", "sha256Checksum", reader)

                3 ->
                    size =
                        longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size", "size", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name keeps the reader aligned, so an
                    // unknown key such as "mime" is simply ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If any of the four keys never appeared, missingProperty throws here, naming both the
        // property and its JSON key.
        return com.belretec.entities.domain.AttachmentInfo(
            fileName = fileName ?: throw Util.missingProperty("fileName", "name", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader),
            checksum = checksum ?: throw Util.missingProperty("checksum", "sha256Checksum", reader),
            size = size ?: throw Util.missingProperty("size", "size", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: com.belretec.entities.domain.AttachmentInfo?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.fileName)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("sha256Checksum")
        stringAdapter.toJson(writer, value_.checksum)
        writer.name("size")
        longAdapter.toJson(writer, value_.size)
        writer.endObject()
    }

    /**
     * The capacity 36 is the exact text length: 21 prefix characters, 14 for AttachmentInfo and 1
     * for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(36) { append("GeneratedJsonAdapter(").append("AttachmentInfo").append(')') }
}
