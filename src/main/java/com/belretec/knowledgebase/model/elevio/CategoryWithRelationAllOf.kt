/*
 * Models a category's relations as an optional parent Category and an optional list of
 * subcategories, both null when unset.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoryWithRelationAllOf (

    @Json(name = "parentCategory")
    val parentCategory: Category? = null,

    @Json(name = "subCategories")
    val subCategories: kotlin.collections.List<Category>? = null

)
