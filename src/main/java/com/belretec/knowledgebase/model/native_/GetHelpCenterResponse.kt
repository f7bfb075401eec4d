package com.belretec.knowledgebase.model.native_

import com.belretec.messenger.support.Json
import com.belretec.messenger.support.JsonClass

/**
 * Outer envelope: the "data" key is required and holds the help center payload.
 */
@JsonClass(generateAdapter = true)
internal data class GetHelpCenterResponse(
    @Json(name = "data") val data: GetHelpCenterResponseData,
)
