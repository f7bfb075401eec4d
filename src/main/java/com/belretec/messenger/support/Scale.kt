/*
 * Holds a target scale factor, the transform origin it scales around and the float animation spec
 * used to reach it.
 */
package com.belretec.messenger.support

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.ui.graphics.TransformOrigin

data class Scale(
    val scale: Float,
    val transformOrigin: TransformOrigin,
    val animationSpec: AnimationSpec<Float>
)
