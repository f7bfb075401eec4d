/*
 * Carries the article fields other than id and title: the HTML content, publish time, tags and
 * availability.
 */
package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Every field is non-null, so Moshi fails to parse when any of these keys is missing.
 */
@JsonClass(generateAdapter = true)
data class KbArticleAllOf(
    @Json(name = "content")
    val content: KbArticleContent,
    @Json(name = "publishedAt")
    val publishedAt: Long,
    @Json(name = "tags")
    val tags: List<Tag>,
    @Json(name = "availableAt")
    val availableAt: AvailableAtPayload
)
