package com.belretec.knowledgebase.model.elevio

import com.belretec.messenger.support.Json
import com.belretec.messenger.support.JsonClass

/**
 * An empty categories list is valid; a missing or null one is not.
 */
@JsonClass(generateAdapter = true)
data class CategoriesResponseData(
    @Json(name = "categories")
    val categories: List<CategoryWithRelation>
)
