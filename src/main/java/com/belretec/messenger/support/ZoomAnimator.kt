/*
 * Zoom-type animator: one constructor uses Evaluators.DEFAULT and the other takes a Double
 * evaluator, and both run an optional updater block on this animator after the base constructor.
 */
package com.belretec.messenger.support

import android.animation.TypeEvaluator
import android.animation.ValueAnimator

class ZoomAnimator : AnimatorBase {

    override val animationType: AnimatorType = AnimatorType.ZOOM

    constructor(
        options: AnimatorOptions,
        updater: ((ValueAnimator.() -> Unit)?) = null,
    ) : super(Evaluators.DEFAULT, options) {
        updater?.invoke(this)
    }

    constructor(
        evaluator: TypeEvaluator<Double>,
        options: AnimatorOptions,
        updater: ((ValueAnimator.() -> Unit)?) = null,
    ) : super(evaluator, options) {
        updater?.invoke(this)
    }
}
