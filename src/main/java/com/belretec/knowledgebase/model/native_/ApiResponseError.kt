package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Represents a collection of errors.
 */
@JsonClass(generateAdapter = true)
data class ApiResponseError (

    /* Collection of errors */
    @Json(name = "errors")
    val errors: List<ApiError>? = null
)
