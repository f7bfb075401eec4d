/*
 * Moshi model for a feedback response, wrapping its payload under the JSON key data.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleFeedbackResponse(
  @Json(name = "data")
  val data: ArticleFeedbackResponseData
) {

}
