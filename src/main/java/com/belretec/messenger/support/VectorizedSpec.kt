package com.belretec.messenger.support

import androidx.compose.animation.core.AnimationVector as VectorValue

/** An animation spec over animation vectors: its value and velocity at a play time, its delay and duration. */
interface VectorizedSpec {
    fun isInfinite(): Boolean

    fun valueAt(l: Long, initialValue: VectorValue, targetValue: VectorValue, initialVelocity: VectorValue): VectorValue

    fun velocityAt(l: Long, initialValue: VectorValue, targetValue: VectorValue, initialVelocity: VectorValue): VectorValue

    fun endVelocity(initialValue: VectorValue, targetValue: VectorValue, initialVelocity: VectorValue): VectorValue

    fun durationNanos(initialValue: VectorValue, targetValue: VectorValue, initialVelocity: VectorValue): Long

    fun delayMillis(): Int

    fun durationMillis(): Int
}
