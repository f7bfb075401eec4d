package com.belretec.messenger.support

import androidx.compose.ui.geometry.CornerRadius

/**
 * A rounded rectangle, which can be uniformly rounded or have each corner
 * rounded separately.
 */
data class RoundRect(
    val left: Float,
    val top: Float,
    val right: Float,
    val bottom: Float,
    val topLeft: CornerRadius = CornerRadius.Zero,
    val topRight: CornerRadius = CornerRadius.Zero,
    val bottomRight: CornerRadius = CornerRadius.Zero,
    val bottomLeft: CornerRadius = CornerRadius.Zero
) {
    /** The distance between the left and right edges of this rectangle. */
    val width: Float get() = right - left

    /** The distance between the top and bottom edges of this rectangle. */
    val height: Float get() = bottom - top

    override fun toString(): String {
        val rect = "${left.toStringAsFixed()}, ${top.toStringAsFixed()}, ${right.toStringAsFixed()}, ${bottom.toStringAsFixed()}"
        // When all four corners are equal, the string collapses to a single radius, or to one x
        // and y pair if the corners are elliptical.
        if (topLeft == topRight && topRight == bottomRight && bottomRight == bottomLeft) {
            if (topLeft.x == topLeft.y) {
                return "RoundRect(rect=$rect, radius=${topLeft.x.toStringAsFixed()})"
            }
            return "RoundRect(rect=$rect, x=${topLeft.x.toStringAsFixed()}, y=${topLeft.y.toStringAsFixed()})"
        }
        // Corners that differ are each printed through their own toString.
        return "RoundRect(rect=$rect, topLeft=$topLeft, topRight=$topRight, " +
            "bottomRight=$bottomRight, bottomLeft=$bottomLeft)"
    }


    /**
     * Zero is a rectangle with no area, built with all four corners set to a copy of the zero
     * radius.
     */
    companion object {
        val Zero: RoundRect = CornerRadius(CornerRadius.Zero.x, CornerRadius.Zero.y).let { radius ->
            RoundRect(0f, 0f, 0f, 0f, radius, radius, radius, radius)
        }
    }
}
