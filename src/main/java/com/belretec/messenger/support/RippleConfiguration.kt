/*
 * Holds a ripple color and an optional alpha, defaulting to an unspecified color and no alpha,
 * with value equality over both fields.
 */
package com.belretec.messenger.support

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.ui.graphics.Color

internal class RippleConfiguration(
    val color: Color = Color.Unspecified,
    val rippleAlpha: RippleAlpha? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RippleConfiguration) return false
        if (color != other.color) return false
        if (rippleAlpha != other.rippleAlpha) return false
        return true
    }

    override fun hashCode(): Int {
        var result = color.hashCode()
        // Combines both fields with the factor 31 and counts a null alpha as 0, so two
        // configurations that equals treats as equal also get the same hash.
        result = 31 * result + (rippleAlpha?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RippleConfiguration(color=$color, rippleAlpha=$rippleAlpha)"
    }
}
