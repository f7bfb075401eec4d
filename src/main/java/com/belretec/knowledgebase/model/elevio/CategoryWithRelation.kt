/*
 * Describes a category by id, title and slug, with an optional image and optional links to its
 * parent category and subcategories.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only id, title and slug must be passed; the other three parameters default to null.
 */
@JsonClass(generateAdapter = true)
data class CategoryWithRelation(
    @Json(name = "id") val id: String,
    @Json(name = "title") val title: String,
    @Json(name = "slug") val slug: String,
    @Json(name = "featuredImageUrl") val featuredImageUrl: String? = null,
    @Json(name = "parentCategory") val parentCategory: Category? = null,
    @Json(name = "subCategories") val subCategories: List<Category>? = null
)
