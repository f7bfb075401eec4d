/*
 * Payload object that holds the required list of categories with their relations.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoriesResponseData(
    @Json(name = "categories")
    val categories: List<CategoryWithRelation>
)
