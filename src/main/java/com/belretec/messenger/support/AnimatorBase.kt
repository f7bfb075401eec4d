/*
 * Subclasses declare only animationType; animatorType is final here and returns it, so no subclass
 * can report a different type.
 */
package com.belretec.messenger.support

import android.animation.TypeEvaluator

/** A camera animator whose animated camera property a subclass gives as [animationType]. */
abstract class AnimatorBase(
    evaluator: TypeEvaluator<*>,
    options: AnimatorOptions,
) : CameraAnimatorBase(evaluator, options) {

    abstract val animationType: AnimatorType

    final override fun animatorType(): AnimatorType = animationType
}
