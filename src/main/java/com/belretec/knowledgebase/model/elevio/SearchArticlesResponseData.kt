/*
 * Carries the "searchArticles" object that sits inside the search reply's "data" wrapper.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchArticlesResponseData(
    @Json(name = "searchArticles") val searchArticles: PaginatedFoundArticles
)
