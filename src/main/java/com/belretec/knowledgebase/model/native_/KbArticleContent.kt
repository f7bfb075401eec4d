/*
 * Wraps an article body, which is kept as a single HTML string.
 */
package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class KbArticleContent(
    @Json(name = "html")
    val html: String
)
