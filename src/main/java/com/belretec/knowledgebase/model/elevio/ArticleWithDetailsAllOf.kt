/*
 * Detail-only part of an article, covering body, timestamps, category, author, contributors, word
 * count and keywords. Every field is required except featuredImageUrl, which defaults to null.
 * ArticleWithDetails repeats all of these fields alongside its own.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleWithDetailsAllOf(
        @Json(name = "body") val body: String,
        @Json(name = "createdAt") val createdAt: Long,
        @Json(name = "lastUpdatedAt") val lastUpdatedAt: Long,
        @Json(name = "category") val category: BaseCategory,
        @Json(name = "author") val author: ArticleWithDetailsAllOfAuthor,
        @Json(name = "contributors") val contributors: List<String>,
        @Json(name = "wordCount") val wordCount: Int,
        @Json(name = "keywords") val keywords: List<String>,
        @Json(name = "featuredImageUrl") val featuredImageUrl: String? = null
)
