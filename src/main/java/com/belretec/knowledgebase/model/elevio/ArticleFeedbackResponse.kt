package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json as bM0
import com.squareup.moshi.JsonClass as jM0

/**
 * Response wrapper whose only content sits under the data key.
 */
@jM0(generateAdapter = true)
data class ArticleFeedbackResponse(
  @bM0(name = "data")
  val data: ArticleFeedbackResponseData
) {

}
