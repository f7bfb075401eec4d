package com.belretec.knowledgebase.model.elevio

import com.belretec.messenger.support.Json
import com.belretec.messenger.support.JsonClass

/**
 * Envelope whose single required "data" field wraps the article view result.
 */
@JsonClass(generateAdapter = true)
data class ArticleViewResponse(
        @Json(name = "data") val data: ArticleViewResponseData
)
