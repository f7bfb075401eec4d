package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** Outer envelope of a contextual suggestion answer; "data" must be present. */
@JsonClass(generateAdapter = true)
data class SuggestContextualKnowledgeBaseResponse(
    @Json(name = "data") val data: SuggestContextualKnowledgeBaseResponseData,
)

/** The knowledge base with the articles suggested for the context. */
@JsonClass(generateAdapter = true)
data class SuggestContextualKnowledgeBaseResponseData(
    @Json(name = "knowledgeBase") val knowledgeBase: KnowledgeBaseWithSearchArticles,
)
