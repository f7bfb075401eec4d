package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Same shape as KnowledgeBaseWithSearchArticles; both share one search wrapper type.
 */
@JsonClass(generateAdapter = true)
data class KnowledgeBaseWithSearchArticlesAllOf(
    @JsonName(name = "id")
    val id: String,
    @JsonName(name = "articleSearch")
    val articleSearch: KnowledgeBaseWithSearchArticlesAllOfArticleSearch
)
