package com.belretec.knowledgebase.model.native_

import com.belretec.messenger.support.Json
import com.belretec.messenger.support.JsonClass

/**
 * Request body for a view; pageUrl is optional and defaults to null.
 */
@JsonClass(generateAdapter = true)
data class ArticleViewPost (

    @Json(name = "pageUrl")
    val pageUrl: String? = null
)
