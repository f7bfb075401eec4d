/*
 * JSON model carrying a required Reaction value and a page URL that may be null.
 */
package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belretec.messenger.support.Reaction

@JsonClass(generateAdapter = true)
data class ArticleRatePost (

    @Json(name = "reaction")
    val reaction: Reaction,

    @Json(name = "pageUrl")
    val pageUrl: String?
)
