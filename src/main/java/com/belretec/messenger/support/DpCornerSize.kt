/*
 * Corner size fixed in dp and turned into pixels by the density provider, whatever the shape's
 * size. Equality compares the float size through DensityMetrics, and hashing uses its raw bits.
 */
package com.belretec.messenger.support

import androidx.compose.foundation.shape.CornerSize

class DpCornerSize(
    val size: Float,
) : CornerSize {
    override fun toPx(shapeSize: Long, density: DensityProvider): Float = density.pxFromDp(size)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DpCornerSize) return false
        if (!DensityMetrics.areEqual(size, other.size)) return false
        return true
    }

    override fun hashCode(): Int {
        return java.lang.Float.floatToIntBits(size)
    }

    override fun toString(): String {
        return "CornerSize(size = $size.dp)"
    }
}
