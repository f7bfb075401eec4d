package com.belretec.messenger.auth.data.entity

import com.belretec.messenger.support.Json
import com.belretec.messenger.support.JsonClass

@JsonClass(generateAdapter = true)
data class SessionTokenResponseDto(
    @Json(name = "sessionToken")
    val token: String
)
