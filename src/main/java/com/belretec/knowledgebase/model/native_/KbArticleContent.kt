package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * The article body arrives as one HTML string under the JSON key "html".
 */
@JsonClass(generateAdapter = true)
data class KbArticleContent(
    @JsonName(name = "html")
    val html: String
)
