/*
 * Holds two fixed corner radii as plain Dp values for code that needs a size rather than a Shape;
 * b is twice a.
 */
package com.belretec.messenger.support

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Corner radii of the design system as plain Dp: [a] for small surfaces (clickable cards,
 * dropdown menus) and [b] for cards; the same steps as the theme shapes' default (ComponentShapes.a) and card
 * (ComponentShapes.card) corners.
 */
object ShapeRadii {
    val a: Dp = 8.dp
    val b: Dp = 16.dp
}
