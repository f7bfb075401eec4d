package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** Request body of a knowledge-base search: the text the reader typed. */
@JsonClass(generateAdapter = true)
data class SearchKnowledgeBasePost(
    @Json(name = "query") val query: String,
)
