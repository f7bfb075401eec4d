/*
 * Has the same two JSON fields as KnowledgeBaseWithSearchArticles, so either class can parse the
 * same payload.
 */
package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class KnowledgeBaseWithSearchArticlesAllOf(
    @Json(name = "id")
    val id: String,
    @Json(name = "articleSearch")
    val articleSearch: KnowledgeBaseWithSearchArticlesAllOfArticleSearch
)
