/*
 * Drives an accuracy radius from animated double values: while running, each value goes to
 * pendingTargets together with both colors and is reported to the listener, and otherwise the
 * radius is reset to 0.
 */
package com.belretec.messenger.support

class AccuracyCircleAnimator(val listener: AccuracyRadiusListener): ValueAnimatorBase(Evaluators.doubleEvaluator) {
    // Opaque blue (0xFF0000FF)
    var fillColor = -16776961
    var strokeColor = -16776961
    override fun applyValue(fraction: Float, value: Any?) {
        val doubleVal = (value as Number).toDouble()
        if (isRunning) {
            // Clamping only affects the drawn radius: a value of -2.5 draws 0, but the listener
            // still receives -2.5.
            val newRadius = doubleVal.toFloat().coerceAtLeast(0f)
            pendingTargets?.setAccuracyRadius(newRadius)
            pendingTargets?.setAccuracyColors(fillColor, strokeColor)
            (listener as LocationAccuracyListener).onAccuracyRadiusChanged(doubleVal)
        } else {
            pendingTargets?.setAccuracyRadius(0f)
        }
    }
}
