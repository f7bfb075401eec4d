/*
 * Describes a slide transition: a function mapping the content size to an offset, and the finite
 * spec that animates that offset.
 */
package com.belretec.messenger.support

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

public data class Slide(
  @JvmField public val slideOffset: Function1<IntSize, IntOffset>,
  @JvmField public val animationSpec: FiniteAnimationSpec<IntOffset>
)
