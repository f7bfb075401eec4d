/*
 * Moshi model holding a single reaction, typed by the messenger support package's Reaction rather
 * than by ArticleFeedbackPost.Reaction.
 */
package com.belretec.knowledgebase.model.elevio

import com.belretec.messenger.support.Reaction
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleFeedbackPostAllOf(
  @Json(name = "reaction")
  val reaction: Reaction
) {

}
