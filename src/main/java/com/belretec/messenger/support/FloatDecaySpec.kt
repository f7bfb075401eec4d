/*
 * Exponential decay where velocity after t seconds is v0·e^(friction·t). The class also gives the
 * time for speed to fall to the threshold, the position at a play time, and the final resting
 * position.
 */
package com.belretec.messenger.support

import kotlin.math.abs
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.max

class FloatDecaySpec(
    friction: Float = 1.0f,
    absVelocityThreshold: Float = 0.1f
) : FloatMeasurer {
    /**
     * Clamping keeps friction positive before the -4.2 scale, so the stored factor is negative and
     * the exponentials shrink; the default 1 gives -4.2.
     */
    private val friction = max(0.0001f, friction) * -4.2f
    private val absVelocityThreshold = max(1E-7f, abs(absVelocityThreshold))

    override fun getMinValue(): Float = absVelocityThreshold

    override fun measureSpan(playTime: Long, initialVelocity: Float): Float =
        initialVelocity * exp(playTime / 1_000_000L / 1000f * friction)

    override fun roundToLong(initialVelocity: Float): Long {
        val vt = absVelocityThreshold
        val vi = abs(initialVelocity)
        val vo = vt / vi
        // Example: velocity 1, threshold 0.1, friction -4.2 gives ln(0.1)·1000/-4.2 ≈ 548 ms,
        // returned as 548,000,000 ns.
        val numerator = ln(vo) * 1000f / friction
        return (numerator).toLong() * 1_000_000L

    }

    /**
     * The absVelocityThreshold parameter shadows the field, so the position uses the velocity
     * passed in, starting from t.
     */
    override fun scaleWithOffset(t: Float, absVelocityThreshold: Float, playTime: Long): Float =
        absVelocityThreshold / friction * exp(friction * (playTime / 1_000_000L) / 1000f) +
            (t - absVelocityThreshold / friction)

    override fun lerpValue(initialVelocity: Float, value: Float): Float {
        val vt = absVelocityThreshold
        val vi = abs(value)
        // Already below the threshold: the value does not move any further
        if (vi <= vt) {
            return initialVelocity
        }
        val vo = vt / vi
        val r = ln(vo.toDouble())
        val rf = r / friction * 1000
        // This collapses back to ln(vo)·1000, so the exponential equals vt/vi; start 0, velocity 1
        // gives ≈0.214.
        val re = friction * rf
        return value / friction * exp(re / 1000f).toFloat() + (initialVelocity - value / friction)
    }

}
