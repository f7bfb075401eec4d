/*
 * Reads and writes BulletinBoardContentDto as a JSON object with a single data key. The array
 * under that key is handed to a list adapter that Moshi resolves for BoardDataDto. fromJson keeps
 * the last data value it sees, skips unknown keys, and throws if data is null or absent. toJson
 * writes only the data key and refuses a null value.
 */
package com.belretec.messenger.frontpage.data.entity

import com.squareup.moshi.Types
import com.belretec.messenger.support.AdapterStrings
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BulletinBoardContentDtoJsonAdapter(moshi: Moshi) : JsonAdapter<BulletinBoardContentDto>() {
    val options: JsonReader.Options = JsonReader.Options.of("data")
    /**
     * Each element is decoded by whatever adapter Moshi resolves for BoardDataDto, so errors
     * inside an entry come from there, not from this class.
     */
    val boardDataListAdapter: JsonAdapter<List<BulletinBoardContentDto.BoardDataDto>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, BulletinBoardContentDto.BoardDataDto::class.java),
        emptySet(),
        "boardData"
    )

    override fun fromJson(reader: JsonReader): BulletinBoardContentDto {
        reader.beginObject()
        var boardData: List<BulletinBoardContentDto.BoardDataDto>? = null
        while (reader.hasNext()) {
            val r = reader.selectName(options)
            // Only index 0, the data key, is meaningful; -1 marks an unknown name.
            if (r != -1) {
                if (r != 0) {
                    continue
                }
                boardData = boardDataListAdapter.fromJson(reader)
                // An explicit null for data is rejected, while an empty array is accepted and
                // yields an empty list.
                if (boardData == null) {
                    throw Util.unexpectedNull("boardData", "data", reader)
                }
                continue
            }
            // Unknown name: skip it together with its value
            reader.skipName()
            reader.skipValue()
        }
        reader.endObject()
        // A missing data key fails only after the object is closed; for example, {} throws a
        // missing property error that names boardData and data.
        if (boardData == null) {
            throw Util.missingProperty("boardData", "data", reader)
        }
        return BulletinBoardContentDto(boardData)
    }

    override fun toJson(writer: JsonWriter, value: BulletinBoardContentDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        boardDataListAdapter.toJson(writer, value.boardData)
        writer.endObject()
    }

    override fun toString(): String {
        return AdapterStrings.describe(45, "BulletinBoardContentDto")
    }
}
