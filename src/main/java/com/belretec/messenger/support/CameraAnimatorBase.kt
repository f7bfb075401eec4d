/*
 * Sets up the ValueAnimator at construction: the options' targets become the animated values, and
 * the evaluator interpolates between them. Subclasses report their animator type.
 */
package com.belretec.messenger.support

import android.animation.TypeEvaluator
import android.animation.ValueAnimator

/** A camera animator: a ValueAnimator that runs through its options' targets with the given evaluator. */
abstract class CameraAnimatorBase(
    evaluator: TypeEvaluator<*>,
    @JvmField val options: AnimatorOptions,
) : ValueAnimator() {

    init {
        setObjectValues(*options.targets)
        setEvaluator(evaluator)
    }

    abstract fun animatorType(): AnimatorType
}
