/*
 * Pairs the default and subdued divider colours; toString labels them as Divider.
 */
package com.belretec.messenger.support

import androidx.compose.ui.graphics.Color

public data class DividerColors(
    val defaultColor: Color, val subduedColor: Color
) {
    public override fun toString(): String = "Divider(default=" + defaultColor + ", subdued=" + subduedColor + ")"
}
