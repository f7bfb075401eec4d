package com.belretec.knowledgebase.model.elevio

import com.belretec.messenger.support.Json
import com.belretec.messenger.support.JsonClass

/**
 * Top-level envelope; parsing fails unless a non-null "data" object is present.
 */
@JsonClass(generateAdapter = true)
public data class SuggestedArticlesResponse(
    @Json(name = "data")
    public val data: SuggestedArticlesResponseData
)
