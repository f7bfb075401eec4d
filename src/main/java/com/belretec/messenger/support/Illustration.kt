package com.belretec.messenger.support

import com.belretec.messenger.support.PackedColor as Color2
import com.belretec.messenger.support.PackedHash as ColorSpaceRef

class Illustration(val defaultValue: Long) {
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is Illustration -> false
        // Equality and hash both go through the color helpers on the packed Long, not a plain
        // comparison.
        !Color2.areEqual(defaultValue, other.defaultValue) -> false
        else -> true
    }

    override fun hashCode(): Int = ColorSpaceRef.hash(defaultValue)

    override fun toString(): String = "Illustration(default=${Color2.describe(defaultValue)})"
}
