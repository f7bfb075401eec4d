/*
 * Immutable event data with a begin value, an optional end value and an id.
 */
package com.belretec.messenger.support

data class StyleImageUnusedEventData(
  val begin: Long,
  val end: Long?,
  val id: String,
)
