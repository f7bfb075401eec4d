package com.belretec.knowledgebase.model.native_

import com.belretec.messenger.support.Json
import com.belretec.messenger.support.JsonClass

/**
 * Response with only a status string; its allowed values are not constrained here, so any string
 * decodes.
 */
@JsonClass(generateAdapter = true)
internal data class AsyncResult(
    @Json(name = "status") val status: String,
)
