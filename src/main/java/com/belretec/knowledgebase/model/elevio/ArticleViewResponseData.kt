package com.belretec.knowledgebase.model.elevio

import com.belretec.messenger.support.Json
import com.belretec.messenger.support.JsonClass

/**
 * Holds the required "articleView" result; absent or null input fails parsing.
 */
@JsonClass(generateAdapter = true)
data class ArticleViewResponseData(
        @Json(name = "articleView") val articleView: AsyncResult
)
