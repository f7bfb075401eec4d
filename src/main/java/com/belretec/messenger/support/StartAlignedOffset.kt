/*
 * Passes the value through for left-to-right layouts and returns zero otherwise; for example,
 * offset(12, Rtl) is 0.
 */
package com.belretec.messenger.support

import androidx.compose.ui.unit.LayoutDirection

object StartAlignedOffset : AlignmentOffset() {

    const val NO_OFFSET = 0

    override fun offset(value: Int, layoutDirection: LayoutDirection): Int =
        if (layoutDirection == LayoutDirection.Ltr) value else NO_OFFSET
}
