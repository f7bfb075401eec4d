package com.belretec.knowledgebase.model.native_

import com.belretec.messenger.support.Json
import com.belretec.messenger.support.JsonClass
import com.belretec.messenger.support.Reaction

/**
 * Request body for a rating; reaction is required and pageUrl must be passed explicitly, even as
 * null.
 */
@JsonClass(generateAdapter = true)
data class ArticleRatePost (

    @Json(name = "reaction")
    val reaction: Reaction,

    @Json(name = "pageUrl")
    val pageUrl: String?
)
