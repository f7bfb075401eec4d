package com.belretec.messenger.support

/**
 * Defines a Brush style to apply to a drawable
 *
 * @see LinearGradientBrush
 */
sealed class Brush {

    abstract fun draw(alpha: Float, size: Long, paint: Paint2)

    companion object {
        /**
         * Linear gradient creator function that applies a gradient starting from a top Y origin
         * point down to infinity.
         * @param [colors] List of colors to represent the points in the gradient line
         * @param [startY] Vertical coordinate of the beginning of the gradient
         */
        fun createGradient(
            colors: List<Any?>,
            startY: Float = 0f,
        ): LinearGradientBrush {
            // Gradient runs straight down from startY with x fixed at 0, so color changes only
            // vertically.
            val startAt = BundleUtils.offsetOf(0f, startY)
            // An infinite end makes the gradient stretch without limit; Clamp holds the last color
            // past the final stop.
            val endAt = BundleUtils.offsetOf(0f, Float.POSITIVE_INFINITY)
            return LinearGradientBrush(colors, null, startAt, endAt, TileStyle.Clamp)
        }
    }
}
