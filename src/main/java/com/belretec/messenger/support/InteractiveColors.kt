package com.belretec.messenger.support

import kotlin.jvm.internal.DefaultConstructorMarker
import com.belretec.messenger.support.PackedColor as ColorValue
import com.belretec.messenger.support.PackedHash as HashHelpers
import com.belretec.messenger.support.PackedHash as LongHashing

/**
 * The four colors are packed as Long. Equality goes through ColorValue.equalsValues, never a raw
 * == on the Longs.
 */
class InteractiveColors(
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
        if (other !is InteractiveColors) {
            return false
        }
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

    override fun hashCode(): Int {
        // Folds default, hover and pressed in order, then adds disabled's hash. Keep it on the
        // same four fields equals compares.
        val partial = HashHelpers.combine(HashHelpers.combine(LongHashing.hash(defaultColor) * 31, hoverColor, 31), pressedColor, 31)
        return LongHashing.hash(disabledColor) + partial
    }

    override fun toString(): String {
        // Labels the output "Interactive", not the class name, and formats each color with
        // ColorValue.describe.
        var tmp = "Interactive(default=" + ColorValue.describe(this.defaultColor) + ", hover=" + ColorValue.describe(this.hoverColor) + ", pressed=" + ColorValue.describe(this.pressedColor) + ", disabled=" + ColorValue.describe(this.disabledColor) + ")";
        return tmp;
    }
}
