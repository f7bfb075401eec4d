package com.belretec.knowledgebase.model.native_

import com.belretec.messenger.support.Json
import com.belretec.messenger.support.JsonClass

/**
 * Represents a collection of errors.
 */
@JsonClass(generateAdapter = true)
data class ApiResponseError (

    /* Collection of errors */
    @Json(name = "errors")
    val errors: List<ApiError>? = null
)
