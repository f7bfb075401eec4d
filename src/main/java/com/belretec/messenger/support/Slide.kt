package com.belretec.messenger.support

/**
 * Pairs an offset function taking a size with the finite animation used to move by that offset.
 */
public data class Slide(
  @JvmField public val slideOffset: Function1<PixelSize, PixelOffset>,
  @JvmField public val animationSpec: FiniteAnimation
)
