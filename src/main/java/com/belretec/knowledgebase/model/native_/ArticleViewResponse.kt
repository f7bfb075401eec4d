package com.belretec.knowledgebase.model.native_

import com.belretec.messenger.support.Json
import com.belretec.messenger.support.JsonClass

/**
 * Envelope whose required "data" key holds the view result.
 */
@JsonClass(generateAdapter = true)
data class ArticleViewResponse (

    @Json(name = "data")
    val data: ArticleViewResponseData
)
