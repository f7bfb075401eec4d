/*
 * Wraps the top-level "data" object of an account-settings payload.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class AccountSettingsResponse(
    @Json(name = "data") val `data`: AccountSettingsResponseData,
)
