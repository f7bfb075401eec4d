package com.belretec.messenger.support

import android.animation.TypeEvaluator

/** Evaluators of camera animators by value type. */
object ValueEvaluators {
    /** Interpolates a Double linearly. */
    @JvmField
    val DOUBLE: TypeEvaluator<Double> = Evaluators.DEFAULT
}
