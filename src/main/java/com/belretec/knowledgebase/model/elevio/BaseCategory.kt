/*
 * Category record with a required id and title, mapped to JSON by Moshi.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BaseCategory(
    @Json(name = "id")
    val id: String,
    @Json(name = "title")
    val title: String
)
