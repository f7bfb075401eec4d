/*
 * JSON model wrapping the required "data" object of a comment response.
 */
package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleCommentResponse (

    @Json(name = "data")
    val data: ArticleCommentResponseData
)
