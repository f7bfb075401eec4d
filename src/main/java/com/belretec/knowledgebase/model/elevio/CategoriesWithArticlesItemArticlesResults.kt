/*
 * One article entry: an id, a title and a lastPublishedAt number stored as Long, all required when
 * parsing.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoriesWithArticlesItemArticlesResults(
    @Json(name = "id") val id: String,
    @Json(name = "title") val title: String,
    @Json(name = "lastPublishedAt") val lastPublishedAt: Long
)
