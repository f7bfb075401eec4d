/*
 * Holds the message text of one error read from JSON.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiError(

    @Json(name = "message")
    val message: String
)
