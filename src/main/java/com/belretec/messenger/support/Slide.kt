package com.belretec.messenger.support

import androidx.compose.animation.core.FiniteAnimationSpec as FiniteAnimation
import androidx.compose.ui.unit.IntOffset as PixelOffset
import androidx.compose.ui.unit.IntSize as PixelSize

/**
 * Pairs an offset function taking a size with the finite animation used to move by that offset.
 */
public data class Slide(
  @JvmField public val slideOffset: Function1<PixelSize, PixelOffset>,
  @JvmField public val animationSpec: FiniteAnimation<PixelOffset>
)
