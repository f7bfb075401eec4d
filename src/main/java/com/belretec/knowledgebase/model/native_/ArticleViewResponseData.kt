package com.belretec.knowledgebase.model.native_

import com.belretec.messenger.support.Json
import com.belretec.messenger.support.JsonClass

/**
 * The "articleView" key is required and holds an AsyncResult.
 */
@JsonClass(generateAdapter = true)
data class ArticleViewResponseData (

    @Json(name = "articleView")
    val articleView: AsyncResult
)
