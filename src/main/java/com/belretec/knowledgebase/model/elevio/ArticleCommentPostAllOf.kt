/*
 * Models a comment post body: required text plus an optional email defaulting to null.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleCommentPostAllOf(
  @Json(name = "text") val text: String,
  @Json(name = "email")  val email: String? = null,
)
