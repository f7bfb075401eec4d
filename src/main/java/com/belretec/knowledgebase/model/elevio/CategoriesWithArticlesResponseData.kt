/*
 * Carries the "categoriesWithArticles" array, which is decoded as a required, non-null list of
 * top-level categories.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoriesWithArticlesResponseData(
    @Json(name = "categoriesWithArticles")
    val categoriesWithArticles: List<CategoriesWithSubCategories>
)
