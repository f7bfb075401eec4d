package com.belretec.knowledgebase.model.elevio

import com.belretec.messenger.support.Json
import com.belretec.messenger.support.JsonClass

/**
 * Holds the "searchArticles" result, which must be present and non-null when read.
 */
@JsonClass(generateAdapter = true)
data class SearchArticlesResponseData(
    @Json(name = "searchArticles") val searchArticles: PaginatedFoundArticles
)
