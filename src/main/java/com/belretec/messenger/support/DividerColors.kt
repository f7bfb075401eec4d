package com.belretec.messenger.support

import androidx.compose.ui.graphics.Color as Color2

public data class DividerColors(
    val defaultColor: Color2, val subduedColor: Color2
) {
    /**
     * Prints as Divider(...), not under the class name.
     */
    public override fun toString(): String = "Divider(default=" + defaultColor + ", subdued=" + subduedColor + ")"
}
