/*
 * Outer JSON wrapper whose single required data key holds the category list payload.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoriesResponse(
    @Json(name = "data")
    val data: CategoriesResponseData
)
