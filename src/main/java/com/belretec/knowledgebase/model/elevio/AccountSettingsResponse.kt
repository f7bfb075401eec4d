package com.belretec.knowledgebase.model.elevio

import com.belretec.messenger.support.JsonClass
import com.belretec.messenger.support.JsonName

/**
 * Wraps the payload in a top-level data object; it must be present.
 */
@JsonClass(generateAdapter = true)
public data class AccountSettingsResponse(
    @JsonName(name = "data") val `data`: AccountSettingsResponseData,
)
