/*
 * Describes one node of a category tree: its article summaries and, optionally, nested
 * subcategories of the same type.
 */
package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * A null or absent categories key marks a leaf, but articles must be present, even if empty.
 */
@JsonClass(generateAdapter = true)
data class KbCategory(
    @Json(name = "id")
    val id: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "articles")
    val articles: List<KbArticleBase>,
    @Json(name = "categories")
    val categories: List<KbCategory>?
)
