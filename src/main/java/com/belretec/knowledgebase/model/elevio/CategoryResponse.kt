package com.belretec.knowledgebase.model.elevio

import com.belretec.messenger.support.Json
import com.belretec.messenger.support.JsonClass

/**
 * The category sits under a required "data" wrapper object.
 */
@JsonClass(generateAdapter = true)
public data class CategoryResponse(
    @Json(name = "data")
    public val `data`: CategoryResponseData
)
