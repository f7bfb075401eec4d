package com.belretec.knowledgebase.model.elevio

import com.belretec.messenger.support.Json
import com.belretec.messenger.support.JsonClass

/**
 * Wraps the "data" envelope; an adapter is generated for it.
 */
@JsonClass(generateAdapter = true)
data class ArticleResponse(@Json(name = "data") val data: ArticleResponseData)
