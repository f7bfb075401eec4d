/*
 * Holds only a category's article summaries and optional subcategories, without the category's id
 * or title.
 */
package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class KbCategoryAllOf(
    @Json(name = "articles")
    val articles: List<KbArticleBase>,
    @Json(name = "categories")
    val categories: List<KbCategory>?
)
