/*
 * Sets the paint style on each draw-state update from a platform style value. The shared default
 * gives fill. Stroke settings copy width, miter, join, cap and path effect onto the paint, mapping
 * the join and cap codes to Android paint enums.
 */
package com.belretec.messenger.support

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

/**
 * A span that applies a fill or stroke draw style to text.
 */
class StrokeStyleSpan(
    val style: PlatformBase,
) : CharacterStyle(), UpdateAppearance {

    override fun updateDrawState(tp: TextPaint?) {
        tp?.let {
            // Any other style value leaves the paint unchanged, because the when has no else
            // branch.
            when (val strokePlatform = style) {
                SharedDefault.DEFAULT -> {
                    it.style = Paint.Style.FILL
                }

                is StrokeSettings -> {
                    it.style = Paint.Style.STROKE
                    it.strokeWidth = strokePlatform.width
                    it.strokeMiter = strokePlatform.miter
                    val join = strokePlatform.join
                    it.strokeJoin = when {
                        // Join codes are matched in turn, and both code 0 and any unknown code
                        // fall back to MITER.
                        JoinType.matches(join, 0) -> Paint.Join.MITER
                        JoinType.matches(join, JoinType.ROUND) -> Paint.Join.ROUND
                        JoinType.matches(join, JoinType.BEVEL) -> Paint.Join.BEVEL
                        else -> Paint.Join.MITER
                    }
                    val cap = strokePlatform.cap
                    it.strokeCap = when {
                        // Cap codes follow the same pattern, with 0 and unknown codes falling back
                        // to BUTT.
                        CapType.matches(cap, 0) -> Paint.Cap.BUTT
                        CapType.matches(cap, CapType.ROUND) -> Paint.Cap.ROUND
                        CapType.matches(cap, CapType.SQUARE) -> Paint.Cap.SQUARE
                        else -> Paint.Cap.BUTT
                    }
                    // A null path effect clears any effect set on the paint earlier.
                    it.pathEffect =
                        strokePlatform.pathEffect?.let { effect ->
                            (effect as AndroidPathEffectHolder).nativePathEffect
                        }
                }
            }
        }
    }
}
