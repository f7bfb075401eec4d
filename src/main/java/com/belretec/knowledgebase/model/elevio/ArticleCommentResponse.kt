/*
 * Wraps the comment response's data object, read from the JSON key data.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleCommentResponse(
  @Json(name = "data")  val data: ArticleCommentResponseData,
)
