package com.belretec.knowledgebase.model.elevio

import com.belretec.messenger.support.Json
import com.belretec.messenger.support.JsonClass

/**
 * Same envelope shape as SuggestedArticlesResponse; "data" is required and non-null.
 */
@JsonClass(generateAdapter = true)
public data class SuggestedFromContextArticlesResponse(
    @Json(name = "data")
    public val data: SuggestedFromContextArticlesResponseData
)
