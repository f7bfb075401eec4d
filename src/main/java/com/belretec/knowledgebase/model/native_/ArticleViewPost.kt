/*
 * JSON model whose only field, the page URL, is optional and defaults to null.
 */
package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleViewPost (

    @Json(name = "pageUrl")
    val pageUrl: String? = null
)
