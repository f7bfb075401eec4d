/*
 * Models a bulletin board payload whose JSON key data holds a list of entries, each with id,
 * order, content, title and contentType.
 */
package com.belretec.messenger.frontpage.data.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BulletinBoardContentDto(
    @Json(name = "data")
    val boardData: List<BoardDataDto>
) {
    /**
     * One entry of that list; every field is non-null, so
     * BulletinBoardContentDto_BoardDataDtoJsonAdapter requires all five keys.
     */
    @JsonClass(generateAdapter = true)
    data class BoardDataDto(
        @Json(name = "id")
        val id: String,
        @Json(name = "order")
        val order: Int,
        @Json(name = "content")
        val content: String,
        @Json(name = "title")
        val title: String,
        @Json(name = "contentType")
        val contentType: String
    )
}
