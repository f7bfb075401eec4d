package com.belretec.knowledgebase.model.elevio

import com.belretec.messenger.support.Json
import com.belretec.messenger.support.JsonClass

/**
 * Holds the "article" object inside the "data" envelope.
 */
@JsonClass(generateAdapter = true)
data class ArticleResponseData(@Json(name = "article") val article: ArticleWithDetails)
