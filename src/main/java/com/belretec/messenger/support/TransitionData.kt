package com.belretec.messenger.support

/**
 * Every field is optional; with the defaults there is no fade, slide, size change or scale, hold
 * is false and the effects map is empty.
 */
public data class TransitionData(
    val fade: FadeSpec? = null,
    val slide: SlideSpec? = null,
    val changeSize: ChangeSizeSpec? = null,
    val scale: ScaleSpec? = null,
    val hold: Boolean = false,
    val effectsMap: Map<Any?, Any?> = MapSupport.emptyMap()
)
