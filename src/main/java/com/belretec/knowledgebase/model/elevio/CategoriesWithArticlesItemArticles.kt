/*
 * A page of article results plus its PageInfo, both required, converted by
 * CategoriesWithArticlesItemArticlesJsonAdapter.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoriesWithArticlesItemArticles(
    @Json(name = "pageInfo") val pageInfo: PageInfo,
    @Json(name = "results") val results: List<CategoriesWithArticlesItemArticlesResults>
)
