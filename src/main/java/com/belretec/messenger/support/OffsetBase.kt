/*
 * Subclasses turn a page size and a layout direction into one Int offset, so right-to-left layouts
 * can get a different result.
 */
package com.belretec.messenger.support

import androidx.compose.ui.unit.LayoutDirection

/** Where a page's start edge sits within a page of the given size, for a layout direction. */
abstract class OffsetBase {
    abstract fun calculateOffset(pageSize: Int, direction: LayoutDirection): Int
}
