/*
 * Holds edge distances and a radius in Dp; the default has zero edges and an unspecified radius.
 */
package com.belretec.messenger.support

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class FloatInsets(
    val left: Dp,
    leftOffset: Dp,
    val top: Dp,
    topOffset: Dp,
    val right: Dp,
    rightOffset: Dp,
    val bottom: Dp,
    bottomOffset: Dp,
    val radius: Dp
) {
    companion object Factory {
        val DEFAULT = FloatInsets(0.dp, 0.dp, 0.dp, 0.dp, 0.dp, 0.dp, 0.dp, 0.dp, Dp.Unspecified)
    }
}
