/*
 * Decodes and encodes one bulletin board entry, mapping five JSON keys onto BoardDataDto. fromJson
 * collects each field into a nullable local as its key arrives, in any order. It reads the four
 * text fields with one shared string adapter and reads order with an int adapter. Unknown keys are
 * skipped, an explicit null throws at once, and once the object closes every field must have been
 * seen. toJson writes the keys in the fixed order id, order, content, title, contentType.
 */
package com.belretec.messenger.frontpage.data.entity

import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BulletinBoardContentDto_BoardDataDtoJsonAdapter(moshi: Moshi) : JsonAdapter<BulletinBoardContentDto.BoardDataDto>() {
    /**
     * Positions give the selectName results: id 0, order 1, content 2, title 3, contentType 4.
     * Reordering this list would send values to the wrong branches in fromJson.
     */
    val options: JsonReader.Options = JsonReader.Options.of("id", "order", "content", "title", "contentType")
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * Only order uses this adapter; the other four fields all share stringAdapter.
     */
    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "order")

    override fun fromJson(reader: JsonReader): BulletinBoardContentDto.BoardDataDto {
        reader.beginObject()
        // Each local stays null until its key is read, and that is how the checks after endObject
        // detect a missing key; a repeated key overwrites the earlier value.
        var order: Int? = null
        var id: String? = null
        var content: String? = null
        var title: String? = null
        var contentType: String? = null
        while (reader.hasNext()) {
            val r = reader.selectName(options)
            // The nested chain handles 4 contentType, 3 title, 2 content and 1 order, with 0 id at
            // the outermost level. For example, with {"title":"A","zz":1} the first pass gets 3
            // and fills title, and the second gets -1 and skips zz along with its value.
            if (r != -1) {
                if (r != 0) {
                    if (r != 1) {
                        if (r != 2) {
                            if (r != 3) {
                                if (r != 4) {
                                    continue
                                }
                                contentType = stringAdapter.fromJson(reader)
                                if (contentType == null) {
                                    throw Util.unexpectedNull("contentType", "contentType", reader)
                                }
                                continue
                            }
                            title = stringAdapter.fromJson(reader)
                            if (title == null) {
                                throw Util.unexpectedNull("title", "title", reader)
                            }
                            continue
                        }
                        content = stringAdapter.fromJson(reader)
                        if (content == null) {
                            throw Util.unexpectedNull("content", "content", reader)
                        }
                        continue
                    }
                    order = intAdapter.fromJson(reader)
                    if (order == null) {
                        throw Util.unexpectedNull("order", "order", reader)
                    }
                    continue
                }
                id = stringAdapter.fromJson(reader)
                if (id == null) {
                    throw Util.unexpectedNull("id", "id", reader)
                }
                continue
            }
            // Unknown name: skip it together with its value
            reader.skipName()
            reader.skipValue()
        }
        reader.endObject()
        // The missing-key checks run in constructor order, so when several keys are absent the
        // error names the first one, in the order id, order, content, title, contentType.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (order == null) {
            throw Util.missingProperty("order", "order", reader)
        }
        // order is copied into a non-null Int after its check, so the constructor receives a plain
        // value.
        val intValue: Int = order
        if (content == null) {
            throw Util.missingProperty("content", "content", reader)
        }
        if (title == null) {
            throw Util.missingProperty("title", "title", reader)
        }
        if (contentType == null) {
            throw Util.missingProperty("contentType", "contentType", reader)
        }
        return BulletinBoardContentDto.BoardDataDto(id, intValue, content, title, contentType)
    }

    override fun toJson(writer: JsonWriter, value: BulletinBoardContentDto.BoardDataDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The keys are always written in this order, whatever order they were read in.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("order")
        intAdapter.toJson(writer, value.order)
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("contentType")
        stringAdapter.toJson(writer, value.contentType)
        writer.endObject()
    }

    override fun toString(): String {
        return AdapterStrings.describe(58, "BulletinBoardContentDto.BoardDataDto")
    }
}
