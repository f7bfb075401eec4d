/*
 * Turns float sizes into dp padding, and mask bits zero one side each: mask 1 drops the horizontal
 * padding, 2 drops the vertical, 3 drops both, and 0 keeps both.
 */
package com.belretec.messenger.support

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

/** Builds [PaddingValues] from a horizontal and a vertical padding; bits 1 and 2 of the mask leave them at zero. */
object LayoutPadding {
    @JvmStatic
    fun paddingOf(mask: Int, horizontal: Float, vertical: Float): PaddingValues =
        PaddingValues(
            horizontal = if (mask and 1 != 0) 0.dp else horizontal.dp,
            vertical = if (mask and 2 != 0) 0.dp else vertical.dp,
        )
}
