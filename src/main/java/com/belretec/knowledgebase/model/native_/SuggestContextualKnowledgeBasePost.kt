package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** Request body of a contextual suggestion: the context text articles are suggested for. */
@JsonClass(generateAdapter = true)
data class SuggestContextualKnowledgeBasePost(
    @Json(name = "context") val context: String,
)
