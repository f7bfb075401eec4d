package com.belretec.messenger.support

/**
 * Groups a scale factor with its transform origin and animation spec; equality compares all three.
 */
data class Scale(
    val scale: Float,
    val transformOrigin: TransformOrigin,
    val animationSpec: AnimationSpec<Float>
)
