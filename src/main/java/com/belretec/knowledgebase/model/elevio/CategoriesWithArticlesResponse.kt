package com.belretec.knowledgebase.model.elevio

import com.belretec.messenger.support.Json
import com.belretec.messenger.support.JsonClass

/**
 * Top-level envelope; the payload sits under the "data" key and is required.
 */
@JsonClass(generateAdapter = true)
internal data class CategoriesWithArticlesResponse(
    @Json(name = "data")
    val data: CategoriesWithArticlesResponseData
)
