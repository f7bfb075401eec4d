/*
 * Middle layer of the article response with a required "knowledgeBase" object, which Moshi rejects
 * if absent.
 */
package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class GetKnowledgeBaseArticleResponseData(
    @Json(name = "knowledgeBase") val knowledgeBase: GetKnowledgeBaseArticleResponseDataKnowledgeBase,
)
