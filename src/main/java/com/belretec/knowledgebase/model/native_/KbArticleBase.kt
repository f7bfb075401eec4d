package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Only id and title; category article lists carry this short form.
 */
@JsonClass(generateAdapter = true)
data class KbArticleBase(
    @JsonName(name = "id")
    val id: String,
    @JsonName(name = "title")
    val title: String
)
