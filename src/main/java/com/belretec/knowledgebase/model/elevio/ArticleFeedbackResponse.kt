package com.belretec.knowledgebase.model.elevio

import com.belretec.messenger.support.bM0
import com.belretec.messenger.support.jM0

/**
 * Response wrapper whose only content sits under the data key.
 */
@jM0(generateAdapter = true)
data class ArticleFeedbackResponse(
  @bM0(name = "data")
  val data: ArticleFeedbackResponseData
) {

}
