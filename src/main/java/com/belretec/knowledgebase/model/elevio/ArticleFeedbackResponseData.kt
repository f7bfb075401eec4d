package com.belretec.knowledgebase.model.elevio

import com.belretec.messenger.support.bM0
import com.belretec.messenger.support.jM0

/**
 * The articleFeedback result is required on decode.
 */
@jM0(generateAdapter = true)
data class ArticleFeedbackResponseData(
  @bM0(name = "articleFeedback")
  val articleFeedback: AsyncResult
) {

}
