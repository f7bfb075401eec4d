package com.belretec.messenger.support

import androidx.compose.animation.core.FiniteAnimationSpec as bl0

/**
 * Because it is a data class, two Fades are equal when alpha and animationSpec match.
 */
data class Fade(val alpha: Float, val animationSpec: bl0<Float>)
