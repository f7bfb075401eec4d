/*
 * Holds the four border colors for a control's default, hover, pressed and disabled states. equals
 * and hashCode both cover all four.
 */
package com.belretec.messenger.support

import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * The four colors are packed as Long. Equality compares each one through PackedColor.equalsValues
 * rather than by raw value.
 */
class InteractiveBorderColors(
    @JvmField val defaultColor: Long,
    @JvmField val hoverColor: Long,
    @JvmField val pressedColor: Long,
    @JvmField val disabledColor: Long,
    @Suppress("UNUSED_PARAMETER") marker: DefaultConstructorMarker?
) {
    /**
     * Any object that is not an InteractiveBorderColors is unequal. Otherwise the colors are
     * compared in a fixed order, stopping at the first mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is InteractiveBorderColors) {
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
        return false
    }

    /**
     * Starts from the default color's hash times 31, then folds in the hover and pressed colors
     * with factor 31. It adds the disabled color's hash last.
     */
    override fun hashCode(): Int {
        val partial = PackedHash.combine(PackedHash.combine(PackedHash.hash(defaultColor) * 31, hoverColor, 31), pressedColor, 31)
        return PackedHash.hash(disabledColor) + partial
    }
}
