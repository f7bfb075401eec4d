package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** Outer envelope of a search answer; "data" must be present. */
@JsonClass(generateAdapter = true)
data class SearchKnowledgeBaseResponse(
    @Json(name = "data") val data: SearchKnowledgeBaseResponseData,
)

/** The searched knowledge base with its matching articles. */
@JsonClass(generateAdapter = true)
data class SearchKnowledgeBaseResponseData(
    @Json(name = "knowledgeBase") val knowledgeBase: KnowledgeBaseWithSearchArticles,
)
