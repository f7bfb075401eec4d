package com.belretec.knowledgebase.model.native_

import com.belretec.messenger.support.Json
import com.belretec.messenger.support.JsonClass

/**
 * Article defaults to null, letting a lookup with no match decode without error.
 */
@JsonClass(generateAdapter = true)
internal data class GetKnowledgeBaseArticleResponseDataKnowledgeBase(
    @Json(name = "article") val article: KbArticle? = null,
)
