package com.belretec.knowledgebase.model.elevio

import com.belretec.messenger.support.Json
import com.belretec.messenger.support.JsonClass

/**
 * data must be present and non-null when parsed.
 */
@JsonClass(generateAdapter = true)
data class CategoriesResponse(
    @Json(name = "data")
    val data: CategoriesResponseData
)
