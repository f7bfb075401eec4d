/*
 * Holds the top-level JSON response, whose single required "data" object wraps the category list.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoriesWithArticlesResponse(
    @Json(name = "data")
    val data: CategoriesWithArticlesResponseData
)
