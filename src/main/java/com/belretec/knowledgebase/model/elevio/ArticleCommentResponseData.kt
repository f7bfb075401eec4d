/*
 * Carries the articleComment result inside a comment response's data object.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleCommentResponseData(
  @Json(name = "articleComment")  val articleComment: AsyncResult,
)
