/*
 * Request body for article feedback; Moshi generates its JSON adapter, and each property and
 * Reaction constant is written under the name in its @Json annotation.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleFeedbackPost(
  @Json(name = "articleTitle")
  val articleTitle: String,  
  @Json(name = "pageUrl")
  val pageUrl: String,  
  @Json(name = "reaction")
  val reaction: Reaction
) {

  /**
   * Values: POSITIVE,NEGATIVE
   */

  enum class Reaction(val value: String) {
    @Json(name = "POSITIVE")
    POSITIVE("POSITIVE"),
    @Json(name = "NEGATIVE")
    NEGATIVE("NEGATIVE");
  }

}
