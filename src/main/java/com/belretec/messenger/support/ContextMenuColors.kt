/*
 * Value holder for the five colors of a context menu. It gives equality, hashing and a readable
 * string built field by field over all five, the way a data class would.
 */
package com.belretec.messenger.support

import androidx.compose.ui.graphics.Color

class ContextMenuColors (
    val backgroundColor: Color,
    val textColor: Color,
    val iconColor: Color,
    val disabledTextColor: Color,
    val disabledIconColor: Color,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is ContextMenuColors) return false
        // Colors compare by value, so two instances built from equal colors are equal.
        if (!(backgroundColor == other.backgroundColor)) return false
        if (!(textColor == other.textColor)) return false
        if (!(iconColor == other.iconColor)) return false
        if (!(disabledTextColor == other.disabledTextColor)) return false
        if (!(disabledIconColor == other.disabledIconColor)) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the usual 31-multiplier combination in declaration order. It hashes the same five
        // fields that equals compares, so equal objects always get equal hashes.
        var result = backgroundColor.hashCode()
        result = 31 * result + textColor.hashCode()
        result = 31 * result + iconColor.hashCode()
        result = 31 * result + disabledTextColor.hashCode()
        result = 31 * result + disabledIconColor.hashCode()
        return result
    }

    override fun toString(): String {
        // Prints as ContextMenuColors(backgroundColor=..., textColor=..., ...), using each color's
        // own toString.
        val s = StringBuilder("ContextMenuColors(backgroundColor=")
        s.append(backgroundColor.toString()).append(", textColor=")
        s.append(textColor.toString()).append(", iconColor=")
        s.append(iconColor.toString()).append(", disabledTextColor=")
        s.append(disabledTextColor.toString()).append(", disabledIconColor=")
        s.append(disabledIconColor.toString())
        s.append(')')
        val string = s.toString()
        return string
    }
}
