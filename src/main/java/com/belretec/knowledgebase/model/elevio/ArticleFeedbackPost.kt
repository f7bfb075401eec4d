package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json as bM0
import com.squareup.moshi.JsonClass as jM0

/**
 * Field names are fixed by the name attributes, so renaming a Kotlin property does not change the
 * JSON key.
 */
@jM0(generateAdapter = true)
data class ArticleFeedbackPost(
  @bM0(name = "articleTitle")
  val articleTitle: String,  
  @bM0(name = "pageUrl")
  val pageUrl: String,  
  @bM0(name = "reaction")
  val reaction: Reaction
) {

  /**
   * Values: POSITIVE,NEGATIVE
   */

  enum class Reaction(val value: String) {
    /**
     * The serialized name must stay equal to value, or the JSON and the value property disagree.
     */
    @bM0(name = "POSITIVE")
    POSITIVE("POSITIVE"),
    @bM0(name = "NEGATIVE")
    NEGATIVE("NEGATIVE");
  }

}
