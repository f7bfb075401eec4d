/*
 * Holds only the required "subCategories" list, without the id, title and articles fields of
 * CategoriesWithSubCategories.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoriesWithSubCategoriesAllOf(
    @Json(name = "subCategories")
    val subCategories: List<CategoriesWithArticlesItem>
)
