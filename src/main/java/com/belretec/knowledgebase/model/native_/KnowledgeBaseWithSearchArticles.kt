package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Fields match KnowledgeBaseWithSearchArticlesAllOf exactly, so change both together.
 */
@JsonClass(generateAdapter = true)
data class KnowledgeBaseWithSearchArticles(
    @JsonName(name = "id")
    val id: String,
    @JsonName(name = "articleSearch")
    val articleSearch: KnowledgeBaseWithSearchArticlesAllOfArticleSearch
)
