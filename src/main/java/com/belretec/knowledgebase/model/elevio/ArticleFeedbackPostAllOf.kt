package com.belretec.knowledgebase.model.elevio

import com.belretec.messenger.support.Reaction
import com.belretec.messenger.support.bM0
import com.belretec.messenger.support.jM0

/**
 * This uses the imported Reaction, a different type from ArticleFeedbackPost.Reaction.
 */
@jM0(generateAdapter = true)
data class ArticleFeedbackPostAllOf(
  @bM0(name = "reaction")
  val reaction: Reaction
) {

}
