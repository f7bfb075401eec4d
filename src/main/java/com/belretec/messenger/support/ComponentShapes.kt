/*
 * Holds corner radii as Dp, by default 8 dp general, 16 dp for cards and 100 dp for chips; shape
 * and cornerRadius only return the stored a values, adding nothing.
 */
package com.belretec.messenger.support

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Component shapes of the design system (TiendaTheme.components): the corner radius of the
 * default shape ([a], also read as [shape]), of cards and of chips.
 */
class ComponentShapes(
    val a: Corner = Corner(8.dp),
    val card: Corner = Corner(16.dp),
    val chip: Corner = Corner(100.dp),
) {
    val shape: Corner get() = a

    /** One corner radius, read as [a] or [cornerRadius]. */
    class Corner(val a: Dp) {
        val cornerRadius: Dp get() = a
    }
}
