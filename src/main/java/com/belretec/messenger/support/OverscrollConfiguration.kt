/*
 * A configuration value pairing an overscroll glow color with draw padding. Both have defaults,
 * and equality, hash and string form are computed field by field.
 */
package com.belretec.messenger.support

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color

public class OverscrollConfiguration(public val glowColor: Color = Color(0xFF666666), public val drawPadding: PaddingValues = LayoutPadding.paddingOf(3, 0.0f, 0.0f)) {
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares runtime classes, so null or any other type returns false.
        if (javaClass != other?.javaClass) return false

        other as OverscrollConfiguration

        if (glowColor != other.glowColor) return false
        if (drawPadding != other.drawPadding) return false

        return true
    }

    public override fun hashCode(): Int {
        return 31 * glowColor.hashCode() + this.drawPadding.hashCode()
    }

    public override fun toString(): String {
        return "OverscrollConfiguration(glowColor=${glowColor}, drawPadding=${this.drawPadding})"
    }
}
