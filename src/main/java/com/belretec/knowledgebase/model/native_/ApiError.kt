package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Represents error information.
 */
@JsonClass(generateAdapter = true)
data class ApiError (

    @Json(name = "message")
    val message: String
)
