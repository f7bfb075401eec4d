/*
 * Models one top-level category with a required id, title and articles value, plus a list of
 * subcategories. The matching adapter rejects any field that is missing or null.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoriesWithSubCategories(
    @Json(name = "id")
    val id: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "articles")
    val articles: CategoriesWithArticlesItemArticles,
    @Json(name = "subCategories")
    val subCategories: List<CategoriesWithArticlesItem>
)
