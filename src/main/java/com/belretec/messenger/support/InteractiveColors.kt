/*
 * Holds a control's colors for the default, hover, pressed and disabled states. equals and
 * hashCode cover all four, and toString prints each of them.
 */
package com.belretec.messenger.support

import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * The four colors are packed as Long. Equality goes through PackedColor.equalsValues, never a raw
 * == on the Longs.
 */
class InteractiveColors(
    @JvmField val defaultColor: Long,
    @JvmField val hoverColor: Long,
    @JvmField val pressedColor: Long,
    @JvmField val disabledColor: Long,
    @Suppress("UNUSED_PARAMETER") marker: DefaultConstructorMarker?
) {
    /**
     * Rejects other types first, then compares default, hover, pressed and disabled in that order,
     * returning false at the first difference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is InteractiveColors) {
            return false
        }
        if (!PackedColor.equalsValues(defaultColor, other.defaultColor)) {
            return false
        }
        if (!PackedColor.equalsValues(hoverColor, other.hoverColor)) {
            return false
        }
        if (!PackedColor.equalsValues(pressedColor, other.pressedColor)) {
            return false
        }
        if (!PackedColor.equalsValues(disabledColor, other.disabledColor)) {
            return false
        }
        return true
    }

    /**
     * Built the same way as InteractiveBorderColors: the default color's hash times 31, with hover
     * and pressed folded in using factor 31. The disabled color's hash is added last.
     */
    override fun hashCode(): Int {
        val partial = PackedHash.combine(PackedHash.combine(PackedHash.hash(defaultColor) * 31, hoverColor, 31), pressedColor, 31)
        return PackedHash.hash(disabledColor) + partial
    }

    override fun toString(): String {
        // Labels the output "Interactive", not the class name, and formats each color with
        // PackedColor.describe.
        var tmp = "Interactive(default=" + PackedColor.describe(this.defaultColor) + ", hover=" + PackedColor.describe(this.hoverColor) + ", pressed=" + PackedColor.describe(this.pressedColor) + ", disabled=" + PackedColor.describe(this.disabledColor) + ")";
        return tmp;
    }
}
