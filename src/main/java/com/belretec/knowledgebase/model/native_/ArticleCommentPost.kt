/*
 * JSON model carrying a comment's required text and a page URL that may be null.
 */
package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleCommentPost (

    /* Comment text */
    @Json(name = "text")
    val text: String,

    @Json(name = "pageUrl")
    val pageUrl: String?
)
