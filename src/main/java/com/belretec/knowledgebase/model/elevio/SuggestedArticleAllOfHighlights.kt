package com.belretec.knowledgebase.model.elevio

import com.belretec.messenger.support.Json
import com.belretec.messenger.support.JsonClass

/**
 * Both lists are required; an empty list is accepted, but a missing or null list fails decoding.
 */
@JsonClass(generateAdapter = true)
public data class SuggestedArticleAllOfHighlights(
    @Json(name = "title")
    public val title: List<String>,
    @Json(name = "body")
    public val body: List<String>,
)
