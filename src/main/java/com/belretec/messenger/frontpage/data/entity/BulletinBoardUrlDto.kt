package com.belretec.messenger.frontpage.data.entity

import com.belretec.messenger.support.Json
import com.belretec.messenger.support.JsonClass

/**
 * The url is kept as a plain String and is not checked as a URL during parsing.
 */
@JsonClass(generateAdapter = true)
data class BulletinBoardUrlDto(
    @Json(name = "url")
    val url: String
)
