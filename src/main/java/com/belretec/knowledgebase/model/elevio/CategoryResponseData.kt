package com.belretec.knowledgebase.model.elevio

import com.belretec.messenger.support.Json
import com.belretec.messenger.support.JsonClass

/**
 * category is required and cannot be null.
 */
@JsonClass(generateAdapter = true)
public data class CategoryResponseData(
    @Json(name = "category")
    public val category: CategoryWithRelation
)
