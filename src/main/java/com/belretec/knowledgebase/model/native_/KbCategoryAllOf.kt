package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * The non-base half of KbCategory; keep its fields matching KbCategory.
 */
@JsonClass(generateAdapter = true)
data class KbCategoryAllOf(
    @JsonName(name = "articles")
    val articles: List<KbArticleBase>,
    @JsonName(name = "categories")
    val categories: List<KbCategory>?
)
