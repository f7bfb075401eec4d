/*
 * Article record read from and written to JSON by Moshi, where id, title, lastPublishedAt, slug
 * and pinned are required and tags may be absent or null.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BaseArticle(
    @Json(name = "id")
    val id: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "lastPublishedAt")
    val lastPublishedAt: Long,
    @Json(name = "slug")
    val slug: String,
    @Json(name = "pinned")
    val pinned: Boolean,
    @Json(name = "tags")
    val tags: List<String>? = null
)
