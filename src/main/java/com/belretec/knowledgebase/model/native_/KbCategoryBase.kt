package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * The same id and title fields as KbArticleBase, but for categories.
 */
@JsonClass(generateAdapter = true)
data class KbCategoryBase(
    @JsonName(name = "id")
    val id: String,
    @JsonName(name = "title")
    val title: String
)
