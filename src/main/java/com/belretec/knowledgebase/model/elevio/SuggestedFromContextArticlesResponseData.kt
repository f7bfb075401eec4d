package com.belretec.knowledgebase.model.elevio

import com.belretec.messenger.support.Json
import com.belretec.messenger.support.JsonClass

/**
 * Mirrors SuggestedArticlesResponseData but under the "suggestArticlesFromContext" key, sharing
 * PaginatedFoundArticles.
 */
@JsonClass(generateAdapter = true)
public data class SuggestedFromContextArticlesResponseData(
    @Json(name = "suggestArticlesFromContext")
    public val suggestArticlesFromContext: PaginatedFoundArticles
)
