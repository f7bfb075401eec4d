/*
 * A step animation spec: the value stays at the initial value until delay milliseconds pass, then
 * jumps to the target. The velocity stays at the initial velocity throughout.
 */
package com.belretec.messenger.support

import androidx.compose.animation.core.AnimationVector

class FixedDurationSpec(val delay: Int = 0) : VectorizedSpec {
    override fun isInfinite(): Boolean = false

    override fun velocityAt(l: Long, initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): AnimationVector =
        initialVelocity

    override fun delayMillis(): Int = delay

    override fun endVelocity(initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): AnimationVector =
        initialVelocity

    override fun valueAt(l: Long, initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): AnimationVector =
        if (l < delay * 1000000L) initialValue else targetValue

    override fun durationNanos(initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): Long =
        delayMillis() * 1000000L

    override fun durationMillis(): Int = 0
}
