package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Holds the fields of KbArticleBase and KbArticleAllOf together, so a field change must be made in
 * all three.
 */
@JsonClass(generateAdapter = true)
data class KbArticle(
    @JsonName(name = "id")
    val id: String,
    @JsonName(name = "title")
    val title: String,
    @JsonName(name = "content")
    val content: KbArticleContent,
    @JsonName(name = "publishedAt")
    val publishedAt: Long,
    @JsonName(name = "tags")
    val tags: List<Tag>,
    @JsonName(name = "availableAt")
    val availableAt: AvailableAtPayload
)
