package com.belretec.knowledgebase.model.elevio

import com.belretec.messenger.support.Json
import com.belretec.messenger.support.JsonClass

/**
 * Both pageInfo and results are required; results may be an empty list.
 */
@JsonClass(generateAdapter = true)
data class CategoriesWithArticlesItemArticles(
    @Json(name = "pageInfo") val pageInfo: PageInfo,
    @Json(name = "results") val results: List<CategoriesWithArticlesItemArticlesResults>
)
