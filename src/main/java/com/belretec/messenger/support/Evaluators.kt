package com.belretec.messenger.support

import android.animation.TypeEvaluator

/** Evaluators of camera animators. */
object Evaluators {
    /** Interpolates a Double linearly. */
    @JvmField
    val DEFAULT: TypeEvaluator<Double> = TypeEvaluator { fraction, startValue, endValue ->
        startValue + fraction * (endValue - startValue)
    }
}
