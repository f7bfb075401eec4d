/*
 * Optional limit and offset both default to null, so JSON may omit either.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FindArticlesPostPaging(
    @Json(name = "limit") val limit: Int? = null,
    @Json(name = "offset") val offset: Int? = null
)
