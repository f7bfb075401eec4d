package com.belretec.messenger.support

import androidx.compose.animation.core.AnimationVector as VectorValue

/**
 * The value stays at the initial value for the delay, then jumps to the target; there is no
 * interpolation.
 */
class FixedDurationSpec(val delay: Int = 0) : VectorizedSpec {
    override fun isInfinite(): Boolean = false

    override fun velocityAt(l: Long, initialValue: VectorValue, targetValue: VectorValue, initialVelocity: VectorValue): VectorValue =
        initialVelocity

    override fun delayMillis(): Int = delay

    override fun endVelocity(initialValue: VectorValue, targetValue: VectorValue, initialVelocity: VectorValue): VectorValue =
        initialVelocity

    override fun valueAt(l: Long, initialValue: VectorValue, targetValue: VectorValue, initialVelocity: VectorValue): VectorValue =
        if (l < delay * 1000000L) initialValue else targetValue

    override fun durationNanos(initialValue: VectorValue, targetValue: VectorValue, initialVelocity: VectorValue): Long =
        delayMillis() * 1000000L

    override fun durationMillis(): Int = 0
}
