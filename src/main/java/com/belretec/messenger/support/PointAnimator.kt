/*
 * Camera animator over geojson Points that always reports the CENTER animator type and can pass
 * itself to an optional configuration callback.
 */
package com.belretec.messenger.support

import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import com.mapbox.geojson.Point

class PointAnimator(
    evaluator: TypeEvaluator<Point> = PointEvaluator.INSTANCE,
    options: AnimatorOptions,
    val circular: Boolean,
    function: ((ValueAnimator) -> Unit)? = null
) : CameraAnimatorBase(evaluator, options) {

    init {
        // Runs once during construction, after the base class constructor.
        function?.invoke(this)
    }

    val anchor: AnimatorType = AnimatorType.CENTER

    override fun animatorType(): AnimatorType {
        return anchor
    }
}
