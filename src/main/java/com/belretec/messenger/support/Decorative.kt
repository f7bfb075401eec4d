/*
 * Holds a single Compose Color, surfaceOne, with data-class value equality.
 */
package com.belretec.messenger.support

import androidx.compose.ui.graphics.Color

data class Decorative(
  val surfaceOne: Color
)
