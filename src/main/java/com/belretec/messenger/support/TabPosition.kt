/*
 * Holds a tab's left offset, width and content width, comparing and hashing them as density
 * values.
 */
package com.belretec.messenger.support


class TabPosition(val left: Float, val width: Float, val contentWidth: Float) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TabPosition) {
            return false
        }
        // All three values must match under DensityMetrics.isEqual; any single difference makes
        // the positions unequal.
        if (!DensityMetrics.isEqual(this.left, other.left)) {
            return false
        }
        if (!DensityMetrics.isEqual(this.width, other.width)) {
            return false
        }
        return DensityMetrics.isEqual(this.contentWidth, other.contentWidth)
    }


    /**
     * The hash starts from left's bits times 31, mixes in width through hashWithFloat, and then
     * adds contentWidth's bits.
     */
    override fun hashCode(): Int {
        val dp = DensityMetrics.Companion
        return java.lang.Float.floatToIntBits(this.contentWidth) + FloatHashSteps.hashWithFloat(
            this.width,
            java.lang.Float.floatToIntBits(this.left) * 31,
            31
        )
    }


    override fun toString(): String {
        val left = DensityMetrics.asString(this.left).toString()
        // Right is derived rather than stored: a left of 10 and a width of 40 print as right=50.
        val right = DensityMetrics.asString(this.left + this.width).toString()
        return "TabPosition(left=" + left + ", right=" + right + ", width=" + DensityMetrics.asString(this.width) + ", contentWidth=" + DensityMetrics.asString(this.contentWidth) + ")"
    }
}
