/*
 * Pairs a knowledge base id with the articles its search returned, which are nested one level down
 * under articleSearch.
 */
package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class KnowledgeBaseWithSearchArticles(
    @Json(name = "id")
    val id: String,
    @Json(name = "articleSearch")
    val articleSearch: KnowledgeBaseWithSearchArticlesAllOfArticleSearch
)
