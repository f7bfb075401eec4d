/*
 * Describes a JSON payload of language id, page URL, keywords and an autosuggest flag, all
 * required, plus optional paging that defaults to null.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SuggestFromContextArticlesPost(
    @Json(name = "languageId") val languageId: String,
    @Json(name = "pageUrl") val pageUrl: String,
    @Json(name = "keywords") val keywords: List<String>,
    @Json(name = "autosuggest") val autosuggest: Boolean,
    @Json(name = "paging") val paging: FindArticlesPostPaging? = null
)
