package com.belretec.knowledgebase.model.elevio

import com.belretec.messenger.support.Json
import com.belretec.messenger.support.JsonClass

/**
 * slug is required; featuredImageUrl may be omitted and then defaults to null.
 */
@JsonClass(generateAdapter = true)
public data class CategoryAllOf(
    @Json(name = "slug")
    public val slug: String,
    @Json(name = "featuredImageUrl")
    public val featuredImageUrl: String? = null
)
