/*
 * JSON model holding only the required comment text, without a page URL.
 */
package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleCommentPostAllOf (

    /* Comment text */
    @Json(name = "text")
    val text: String
)
