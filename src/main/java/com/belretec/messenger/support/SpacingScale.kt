/*
 * Fourteen fixed Dp steps from 2dp to 96dp that the readable names alias. Steps rise by 2dp at
 * first, then by 4dp up to 24dp, by 8dp up to 64dp, and by 16dp to 96dp.
 */
package com.belretec.messenger.support

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The design system's spacing scale, smallest first (the app's own token holder, read by its
 * screens as SpacingScale.a .. SpacingScale.n). Values worked out from the callers: d is 12dp (a 120dp image plus d
 * on both sides makes the 144dp page-link cell), c is the compact and e the regular padding of a
 * checkbox row, e the outer and d the inner padding of a card, m the bottom padding that lets a
 * list scroll clear of a sheet's button. The readable names in [SpacingTokens] and [Spacing] point
 * here.
 */
object SpacingScale {
    val a: Dp = 2.dp
    val b: Dp = 4.dp
    val c: Dp = 8.dp
    val d: Dp = 12.dp
    val e: Dp = 16.dp
    val f: Dp = 20.dp
    val g: Dp = 24.dp
    val h: Dp = 32.dp
    val i: Dp = 40.dp
    val j: Dp = 48.dp
    val k: Dp = 56.dp
    val l: Dp = 64.dp
    /**
     * m and n are the only 16dp jumps.
     */
    val m: Dp = 80.dp
    val n: Dp = 96.dp
}
