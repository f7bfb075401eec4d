/*
 * Holds the suggestArticlesFromContext result, a PaginatedFoundArticles, read from and written to
 * the same-named JSON key.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class SuggestedFromContextArticlesResponseData(
    @Json(name = "suggestArticlesFromContext")
    public val suggestArticlesFromContext: PaginatedFoundArticles
)
