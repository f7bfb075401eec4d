/*
 * Holds highlight fragments for a suggested article's title and body, both required string lists.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class SuggestedArticleAllOfHighlights(
    @Json(name = "title")
    public val title: List<String>,
    @Json(name = "body")
    public val body: List<String>,
)
