/*
 * Moshi model for the data payload, holding the articleFeedback result as an AsyncResult.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleFeedbackResponseData(
  @Json(name = "articleFeedback")
  val articleFeedback: AsyncResult
) {

}
