package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * The non-base half of KbArticle; its JSON names and types must match it.
 */
@JsonClass(generateAdapter = true)
data class KbArticleAllOf(
    @JsonName(name = "content")
    val content: KbArticleContent,
    @JsonName(name = "publishedAt")
    val publishedAt: Long,
    @JsonName(name = "tags")
    val tags: List<Tag>,
    @JsonName(name = "availableAt")
    val availableAt: AvailableAtPayload
)
