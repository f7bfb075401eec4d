package com.belretec.knowledgebase.model.elevio

import com.belretec.messenger.support.Json
import com.belretec.messenger.support.JsonClass

/**
 * Both adapter and model require "message"; a null or absent value throws while parsing.
 */
@JsonClass(generateAdapter = true)
data class ApiError(

    @Json(name = "message")
    val message: String
)
