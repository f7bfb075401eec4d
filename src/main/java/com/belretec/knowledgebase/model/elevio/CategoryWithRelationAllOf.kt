package com.belretec.knowledgebase.model.elevio

import com.belretec.messenger.support.Json
import com.belretec.messenger.support.JsonClass

/**
 * Both fields default to null, so an empty object is valid.
 */
@JsonClass(generateAdapter = true)
data class CategoryWithRelationAllOf (

    @Json(name = "parentCategory")
    val parentCategory: Category? = null,

    @Json(name = "subCategories")
    val subCategories: kotlin.collections.List<Category>? = null

)
