package com.belretec.messenger.support

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

/** Holds the alpha a fade animates. */
class FadeHost(val animationState: Animatable<Float, AnimationVector1D>)
