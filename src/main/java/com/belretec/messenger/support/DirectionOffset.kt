/*
 * Gives a page's start offset by layout direction: zero in left-to-right, the full page size in
 * right-to-left.
 */
package com.belretec.messenger.support

import androidx.compose.ui.unit.LayoutDirection

class DirectionOffset : OffsetBase() {
    companion object {
        const val START_OFFSET = 0
    }

    override fun calculateOffset(pageSize: Int, direction: LayoutDirection): Int {
        return if (direction == LayoutDirection.Ltr) 0 else pageSize
    }
}
