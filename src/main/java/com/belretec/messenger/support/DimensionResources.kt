package com.belretec.messenger.support

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

/** Conversions between ARGB ints and Compose's packed colour values. */
object DimensionResources {
    /** The packed Compose colour of an ARGB int. */
    @JvmStatic
    fun toComposeColor(argb: Int): Long = Color(argb).value.toLong()

    /** Same as [toComposeColor]. */
    @JvmStatic
    fun colorFromArgb(argb: Int): Long = Color(argb).value.toLong()

    /** The ARGB int of a packed Compose colour. */
    @JvmStatic
    fun toArgb(color: Long): Int = Color(color.toULong()).toArgb()
}
