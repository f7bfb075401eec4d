package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as jM0

/**
 * Response wrapper whose only content sits under the data key.
 */
@jM0(generateAdapter = true)
data class ArticleFeedbackResponse(
  @Json(name = "data")
  val data: ArticleFeedbackResponseData
) {

}
