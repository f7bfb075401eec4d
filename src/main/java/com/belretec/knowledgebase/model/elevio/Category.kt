/*
 * Holds one category as Moshi reads it from JSON: id, title and slug must be present, and
 * featuredImageUrl becomes null when the key is absent.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class Category(
    @Json(name = "id")
    public val id: String,
    @Json(name = "title")
    public val title: String,
    @Json(name = "slug")
    public val slug: String,
    @Json(name = "featuredImageUrl")
    public val featuredImageUrl: String? = null
)
