/*
 * Subclasses compute the offset; the LayoutDirection argument lets them mirror it for
 * right-to-left layouts.
 */
package com.belretec.messenger.support

import androidx.compose.ui.unit.LayoutDirection

/** The offset an alignment gives to a value, for a layout direction. */
abstract class AlignmentOffset {
    abstract fun offset(value: Int, layoutDirection: LayoutDirection): Int
}
