/*
 * Wrapper for context suggestions whose one required data field maps JSON key data.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class SuggestedFromContextArticlesResponse(
    @Json(name = "data")
    public val data: SuggestedFromContextArticlesResponseData
)
