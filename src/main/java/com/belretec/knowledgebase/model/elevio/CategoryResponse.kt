/*
 * Wraps the payload found under the JSON key data of a category response; Moshi requires that key
 * to be present.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class CategoryResponse(
    @Json(name = "data")
    public val `data`: CategoryResponseData
)
