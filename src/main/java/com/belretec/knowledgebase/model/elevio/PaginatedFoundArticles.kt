/*
 * Holds a PageInfo and a list of SuggestedArticle. Neither has a default, so JSON must supply
 * both.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaginatedFoundArticles(
    @Json(name = "pageInfo") val pageInfo: PageInfo,
    @Json(name = "results") val results: List<SuggestedArticle>
)
