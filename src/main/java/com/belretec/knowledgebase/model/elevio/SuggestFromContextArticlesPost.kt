package com.belretec.knowledgebase.model.elevio

import com.belretec.messenger.support.Json
import com.belretec.messenger.support.JsonClass

/**
 * Only "paging" has a default, so it alone may be left out of the JSON; the other four are
 * required.
 */
@JsonClass(generateAdapter = true)
data class SuggestFromContextArticlesPost(
    @Json(name = "languageId") val languageId: String,
    @Json(name = "pageUrl") val pageUrl: String,
    @Json(name = "keywords") val keywords: List<String>,
    @Json(name = "autosuggest") val autosuggest: Boolean,
    @Json(name = "paging") val paging: FindArticlesPostPaging? = null
)
