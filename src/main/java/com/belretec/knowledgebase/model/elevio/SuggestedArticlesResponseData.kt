/*
 * Holds the suggestArticles result, a PaginatedFoundArticles, under the required JSON key
 * suggestArticles.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class SuggestedArticlesResponseData(
    @Json(name = "suggestArticles")
    public val suggestArticles: PaginatedFoundArticles
)
