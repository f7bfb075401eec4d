/*
 * Holds one full knowledge-base article parsed from JSON: its id, title, HTML body, publish time,
 * tags and availability payload.
 */
package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * None of the fields is nullable, so Moshi's adapter rejects the article if any key is absent or
 * null.
 */
@JsonClass(generateAdapter = true)
data class KbArticle(
    @Json(name = "id")
    val id: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "content")
    val content: KbArticleContent,
    @Json(name = "publishedAt")
    val publishedAt: Long,
    @Json(name = "tags")
    val tags: List<Tag>,
    @Json(name = "availableAt")
    val availableAt: AvailableAtPayload
)
