/*
 * Contract only: the value, velocity, end-velocity and nanosecond-duration queries all take the
 * same three vectors (initial value, target, initial velocity), so their answers can depend on
 * them. The delay and the millisecond duration take no arguments and cannot.
 */
package com.belretec.messenger.support

import androidx.compose.animation.core.AnimationVector

/** An animation spec over animation vectors: its value and velocity at a play time, its delay and duration. */
interface VectorizedSpec {
    fun isInfinite(): Boolean

    fun valueAt(l: Long, initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): AnimationVector

    fun velocityAt(l: Long, initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): AnimationVector

    fun endVelocity(initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): AnimationVector

    fun durationNanos(initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): Long

    fun delayMillis(): Int

    fun durationMillis(): Int
}
