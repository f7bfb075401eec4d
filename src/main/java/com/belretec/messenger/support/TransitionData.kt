/*
 * Immutable set of optional animation specs (fade, slide, size change, scale), plus a hold flag
 * and an effects map. Each field defaults to null, false or empty.
 */
package com.belretec.messenger.support

import androidx.compose.animation.ChangeSize as ChangeSizeSpec
import androidx.compose.animation.Fade as FadeSpec
import androidx.compose.animation.Scale as ScaleSpec
import androidx.compose.animation.Slide as SlideSpec

internal data class TransitionData(
    val fade: FadeSpec? = null,
    val slide: SlideSpec? = null,
    val changeSize: ChangeSizeSpec? = null,
    val scale: ScaleSpec? = null,
    val hold: Boolean = false,
    val effectsMap: Map<Any?, Any?> = MapSupport.emptyMap()
)
