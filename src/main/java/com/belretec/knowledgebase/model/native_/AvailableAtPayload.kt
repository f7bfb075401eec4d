package com.belretec.knowledgebase.model.native_

import com.belretec.messenger.support.Json
import com.belretec.messenger.support.JsonClass

/**
 * Wraps the list of help centers; the key is required, but an empty list decodes fine.
 */
@JsonClass(generateAdapter = true)
internal data class AvailableAtPayload(
    @Json(name = "helpCenters") val helpCenters: List<HelpCenterLink>,
)
