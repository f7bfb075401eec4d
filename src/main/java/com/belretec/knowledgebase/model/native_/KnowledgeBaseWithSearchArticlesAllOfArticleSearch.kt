/*
 * Wraps search hits as full articles, each with its content, tags and availability, not only an id
 * and title.
 */
package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class KnowledgeBaseWithSearchArticlesAllOfArticleSearch(
    @Json(name = "results")
    val results: List<KbArticle>
)
