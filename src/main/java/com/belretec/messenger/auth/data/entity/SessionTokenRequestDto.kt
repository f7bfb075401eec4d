/*
 * Describes the JSON request body that trades a messenger token, an optional earlier session token
 * and optional push data for a new session token.
 */
package com.belretec.messenger.auth.data.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SessionTokenRequestDto(
    @Json(name = "messengerToken")
    val messengerToken: String,
    @Json(name = "previousSessionToken")
    val previousSessionToken: String?,
    @Json(name = "pushNotification")
    val notificationsData: NotificationsDataDto?
) {

    /**
     * platform falls back to android whenever a caller or the JSON omits it.
     */
    @JsonClass(generateAdapter = true)
    class NotificationsDataDto(
        @Json(name = "deviceToken")
        val deviceToken: String,
        @Json(name = "platform")
        val platform: String = "android"
    )
}
