/*
 * Holds only an optional summary string, which is null when not supplied.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleAllOf(

    @Json(name = "summary")
    val summary: String? = null
)
