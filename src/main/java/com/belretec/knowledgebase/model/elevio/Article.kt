/*
 * Holds one article read from JSON: id, title, lastPublishedAt, slug and pinned have no defaults
 * and must be supplied, while tags and summary default to null.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Article(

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
    val tags: List<String>? = null,

    @Json(name = "summary")
    val summary: String? = null
)
