package com.belretec.messenger.support

import kotlin.jvm.internal.DefaultConstructorMarker
import com.belretec.messenger.support.PackedColor as ColorValue
import com.belretec.messenger.support.PackedHash as HashHelpers
import com.belretec.messenger.support.PackedHash as LongHashing

/**
 * The four colors are packed as Long. Equality compares each one through ColorValue.equalsValues
 * rather than by raw value.
 */
class InteractiveBorderColors(
    @JvmField val defaultColor: Long,
    @JvmField val hoverColor: Long,
    @JvmField val pressedColor: Long,
    @JvmField val disabledColor: Long,
    @Suppress("UNUSED_PARAMETER") marker: DefaultConstructorMarker?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is InteractiveBorderColors) {
            if (!ColorValue.equalsValues(defaultColor, other.defaultColor)) {
                return false
            }
            if (!ColorValue.equalsValues(hoverColor, other.hoverColor)) {
                return false
            }
            if (!ColorValue.equalsValues(pressedColor, other.pressedColor)) {
                return false
            }
            if (!ColorValue.equalsValues(disabledColor, other.disabledColor)) {
                return false
            }
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        // Folds default, hover and pressed in that order, then adds disabled's hash. If equals
        // changes its fields, change this too so equal objects keep equal hashes.
        val partial = HashHelpers.combine(HashHelpers.combine(LongHashing.hash(defaultColor) * 31, hoverColor, 31), pressedColor, 31)
        return LongHashing.hash(disabledColor) + partial
    }
}
