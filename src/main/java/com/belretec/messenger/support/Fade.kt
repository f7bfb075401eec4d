/*
 * Holds a target alpha value together with a finite animation spec for it.
 */
package com.belretec.messenger.support

import androidx.compose.animation.core.FiniteAnimationSpec

data class Fade(val alpha: Float, val animationSpec: FiniteAnimationSpec<Float>)
