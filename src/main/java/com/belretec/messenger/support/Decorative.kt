package com.belretec.messenger.support

/**
 * Holds one color for a decorative surface.
 */
data class Decorative(
  val surfaceOne: ColorRef
)
