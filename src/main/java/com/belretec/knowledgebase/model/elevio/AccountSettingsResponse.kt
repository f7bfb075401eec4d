package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Wraps the payload in a top-level data object; it must be present.
 */
@JsonClass(generateAdapter = true)
public data class AccountSettingsResponse(
    @JsonName(name = "data") val `data`: AccountSettingsResponseData,
)
