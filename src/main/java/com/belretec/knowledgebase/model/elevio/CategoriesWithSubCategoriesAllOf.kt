package com.belretec.knowledgebase.model.elevio

import com.belretec.messenger.support.Json
import com.belretec.messenger.support.JsonClass

/**
 * Carries only the sub-category list, which is required and non-null.
 */
@JsonClass(generateAdapter = true)
data class CategoriesWithSubCategoriesAllOf(
    @Json(name = "subCategories")
    val subCategories: List<CategoriesWithArticlesItem>
)
