package com.belretec.knowledgebase.model.elevio

import com.belretec.messenger.support.Json
import com.belretec.messenger.support.JsonClass

/**
 * Wraps the top-level "data" object of a search reply; generateAdapter pairs it with
 * SearchArticlesResponseJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class SearchArticlesResponse(@Json(name = "data") val data: SearchArticlesResponseData)
