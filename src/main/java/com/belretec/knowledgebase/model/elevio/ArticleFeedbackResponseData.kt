package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as jM0

/**
 * The articleFeedback result is required on decode.
 */
@jM0(generateAdapter = true)
data class ArticleFeedbackResponseData(
  @Json(name = "articleFeedback")
  val articleFeedback: AsyncResult
) {

}
