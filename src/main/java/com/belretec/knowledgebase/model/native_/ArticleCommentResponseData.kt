package com.belretec.knowledgebase.model.native_

import com.belretec.messenger.support.Json
import com.belretec.messenger.support.JsonClass

/**
 * The "articleComment" key is required and holds an AsyncResult.
 */
@JsonClass(generateAdapter = true)
data class ArticleCommentResponseData (

    @Json(name = "articleComment")
    val articleComment: AsyncResult
)
