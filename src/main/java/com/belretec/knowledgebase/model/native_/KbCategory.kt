package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Nests itself through categories, which may be null, a case apart from an empty list.
 */
@JsonClass(generateAdapter = true)
data class KbCategory(
    @JsonName(name = "id")
    val id: String,
    @JsonName(name = "title")
    val title: String,
    @JsonName(name = "articles")
    val articles: List<KbArticleBase>,
    @JsonName(name = "categories")
    val categories: List<KbCategory>?
)
