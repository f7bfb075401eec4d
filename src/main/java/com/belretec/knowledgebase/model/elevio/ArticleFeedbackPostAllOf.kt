package com.belretec.knowledgebase.model.elevio

import com.belretec.messenger.support.Reaction
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as jM0

/**
 * This uses the imported Reaction, a different type from ArticleFeedbackPost.Reaction.
 */
@jM0(generateAdapter = true)
data class ArticleFeedbackPostAllOf(
  @Json(name = "reaction")
  val reaction: Reaction
) {

}
