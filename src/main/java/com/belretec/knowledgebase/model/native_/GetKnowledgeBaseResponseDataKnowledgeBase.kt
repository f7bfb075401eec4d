/*
 * Holds an id plus article and category lists, and all three are required, so a missing key fails
 * decoding.
 */
package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class GetKnowledgeBaseResponseDataKnowledgeBase(
    @Json(name = "id") val id: String,
    @Json(name = "articles") val articles: List<KbArticleBase>,
    @Json(name = "categories") val categories: List<KbCategory>,
)
