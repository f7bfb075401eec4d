/*
 * Holds the AsyncResult found under the required "articleComment" key.
 */
package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleCommentResponseData (

    @Json(name = "articleComment")
    val articleComment: AsyncResult
)
