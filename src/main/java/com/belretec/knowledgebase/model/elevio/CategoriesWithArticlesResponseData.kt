package com.belretec.knowledgebase.model.elevio

import com.belretec.messenger.support.Json
import com.belretec.messenger.support.JsonClass

/**
 * Holds the category list; the list itself is required, but it may be empty.
 */
@JsonClass(generateAdapter = true)
data class CategoriesWithArticlesResponseData(
    @Json(name = "categoriesWithArticles")
    val categoriesWithArticles: List<CategoriesWithSubCategories>
)
