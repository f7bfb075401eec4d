package com.belretec.knowledgebase.model.native_

import com.belretec.messenger.support.Json
import com.belretec.messenger.support.JsonClass

/**
 * Represents error information.
 */
@JsonClass(generateAdapter = true)
data class ApiError (

    @Json(name = "message")
    val message: String
)
