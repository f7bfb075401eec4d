/*
 * Holds start, top, end, bottom and radius floats. equals compares those five through
 * DensityMetrics.sameValue, and hashCode folds them in the same order, so the fifth constructor
 * float affects neither.
 */
package com.belretec.messenger.support

import kotlin.jvm.internal.DefaultConstructorMarker

class FloatQuintuple(
    @JvmField val start: Float,
    @JvmField val top: Float,
    @JvmField val end: Float,
    @JvmField val bottom: Float,
    // Accepted but not stored.
    skipped: Float,
    @JvmField val radius: Float,
    marker: DefaultConstructorMarker?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || other !is FloatQuintuple) {
            return false
        }
        val that = other
        if (!DensityMetrics.sameValue(start, that.start) || !DensityMetrics.sameValue(top, that.top) ||
            !DensityMetrics.sameValue(end, that.end) || !DensityMetrics.sameValue(bottom, that.bottom) ||
            !DensityMetrics.sameValue(radius, that.radius)
        ) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Starts from start's bits times 31 and mixes in top, end and bottom with factor 31 each.
        // It then adds radius's raw bits without a further multiply.
        return java.lang.Float.floatToIntBits(radius) + FloatHashSteps.mixHash(
            bottom,
            FloatHashSteps.mixHash(end, FloatHashSteps.mixHash(top, java.lang.Float.floatToIntBits(start) * 31, 31), 31),
            31
        )
    }
}
