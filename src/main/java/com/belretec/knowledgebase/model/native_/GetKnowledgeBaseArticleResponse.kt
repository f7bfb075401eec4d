/*
 * Outer wrapper requiring a "data" object, decoded through GetKnowledgeBaseArticleResponseData
 * down to the article.
 */
package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class GetKnowledgeBaseArticleResponse(
    @Json(name = "data") val data: GetKnowledgeBaseArticleResponseData,
)
