/*
 * Innermost article layer, where a missing "article" key decodes to null through the default.
 */
package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class GetKnowledgeBaseArticleResponseDataKnowledgeBase(
    @Json(name = "article") val article: KbArticle? = null,
)
