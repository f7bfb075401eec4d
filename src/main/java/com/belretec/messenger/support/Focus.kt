/*
 * Wraps one `Color`. Equality, hash code and string form all depend only on that color, so
 * instances with equal colors compare equal.
 */
package com.belretec.messenger.support

import androidx.compose.ui.graphics.Color

class Focus(val default: Color) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Focus) return false
        if (default != other.default) return false
        return true
    }

    override fun hashCode(): Int = default.hashCode()
    override fun toString(): String =
        "Focus(default=" + default + ")"
}
