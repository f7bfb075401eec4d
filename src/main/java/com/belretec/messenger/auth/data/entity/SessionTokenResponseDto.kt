/*
 * Holds the session token that the server returns under the JSON key sessionToken.
 */
package com.belretec.messenger.auth.data.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SessionTokenResponseDto(
    @Json(name = "sessionToken")
    val token: String
)
