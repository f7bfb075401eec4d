/*
 * Minimal article reference with only an id and a title, as listed inside a category.
 */
package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class KbArticleBase(
    @Json(name = "id")
    val id: String,
    @Json(name = "title")
    val title: String
)
