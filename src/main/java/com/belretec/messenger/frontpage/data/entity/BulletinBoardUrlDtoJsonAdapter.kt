/*
 * Converts BulletinBoardUrlDto to and from a JSON object with one url key, reading the value
 * through Moshi's String adapter. fromJson skips any other key, keeps the last url it sees, and
 * throws when url is null or never appears. toJson writes only url and refuses a null value.
 */
package com.belretec.messenger.frontpage.data.entity

import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BulletinBoardUrlDtoJsonAdapter (moshi: Moshi) : JsonAdapter<BulletinBoardUrlDto>() {
    val options: JsonReader.Options = JsonReader.Options.of("url")
    val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "url"
    )

    override fun fromJson(reader: JsonReader): BulletinBoardUrlDto {
        reader.beginObject()
        var url: String? = null
        while (reader.hasNext()) {
            val r = reader.selectName(options)
            if (r != -1) {
                if (r != 0) {
                    continue
                }
                url = stringAdapter.fromJson(reader)
                // A JSON null for url throws here, so {"url":null} fails before the missing-key
                // check is reached.
                if (url == null) {
                    throw Util.unexpectedNull("url", "url", reader)
                }
                continue
            }
            // Unknown name: skip it together with its value
            reader.skipName()
            reader.skipValue()
        }
        reader.endObject()
        // For {"link":"x"} the loop skips link, url stays null, and this throws a missing property
        // error.
        if (url == null) {
            throw Util.missingProperty("url", "url", reader)
        }
        return BulletinBoardUrlDto(url)
    }

    override fun toJson(writer: JsonWriter, value: BulletinBoardUrlDto?) {
        // Null input is refused outright; wrapping the adapter with nullSafe() is the way to write
        // null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    override fun toString(): String {
        return AdapterStrings.describe(41, "BulletinBoardUrlDto")
    }
}
