/*
 * Carries a category's slug and optional featuredImageUrl as a Moshi-mapped JSON object; a missing
 * featuredImageUrl falls back to null.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class CategoryAllOf(
    @Json(name = "slug")
    public val slug: String,
    @Json(name = "featuredImageUrl")
    public val featuredImageUrl: String? = null
)
