/*
 * Holds an optional list of ApiError values under the key "errors".
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiResponseError(

    @Json(name = "errors")
    val errors: List<ApiError>? = null
)
