package com.belretec.knowledgebase.model.elevio

import com.belretec.messenger.support.Json
import com.belretec.messenger.support.JsonClass

/**
 * The adapter for this class is AsyncResultJsonAdapter, so a renamed property needs a matching
 * change there.
 */
@JsonClass(generateAdapter = true)
data class AsyncResult(
    @Json(name = "status")
    val status: String
)
