/*
 * Holds the category object, with its relations, found under the key category inside a response's
 * data.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class CategoryResponseData(
    @Json(name = "category")
    public val category: CategoryWithRelation
)
