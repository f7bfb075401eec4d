/*
 * Response wrapper whose single required data field maps the JSON key data.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class SuggestedArticlesResponse(
    @Json(name = "data")
    public val data: SuggestedArticlesResponseData
)
