/*
 * Full article record parsed by Moshi from a JSON object. It holds the fields of
 * ArticleWithDetailsAllOf plus id, title, slug, pinned, lastPublishedAt, tags and summary.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only tags, summary and featuredImageUrl may be absent or null in the JSON, and each defaults to
 * null. Every other field, lists included, must be present and non-null.
 */
@JsonClass(generateAdapter = true)
data class ArticleWithDetails(
        @Json(name = "id") val id: String,
        @Json(name = "title") val title: String,
        @Json(name = "lastPublishedAt") val lastPublishedAt: Long,
        @Json(name = "slug") val slug: String,
        @Json(name = "pinned") val pinned: Boolean,
        @Json(name = "body") val body: String,
        @Json(name = "createdAt") val createdAt: Long,
        @Json(name = "lastUpdatedAt") val lastUpdatedAt: Long,
        @Json(name = "category") val category: BaseCategory,
        @Json(name = "author") val author: ArticleWithDetailsAllOfAuthor,
        @Json(name = "contributors") val contributors: List<String>,
        @Json(name = "wordCount") val wordCount: Int,
        @Json(name = "keywords") val keywords: List<String>,
        @Json(name = "tags") val tags: List<String>? = null,
        @Json(name = "summary") val summary: String? = null,
        @Json(name = "featuredImageUrl") val featuredImageUrl: String? = null
)
