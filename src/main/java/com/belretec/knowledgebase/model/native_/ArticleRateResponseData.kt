package com.belretec.knowledgebase.model.native_

import com.belretec.messenger.support.Json
import com.belretec.messenger.support.JsonClass

/**
 * The "articleRate" key is required and holds an AsyncResult.
 */
@JsonClass(generateAdapter = true)
data class ArticleRateResponseData (

    @Json(name = "articleRate")
    val articleRate: AsyncResult
)
