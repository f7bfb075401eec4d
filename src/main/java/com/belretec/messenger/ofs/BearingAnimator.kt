/*
 * Camera animator that animates double values and always reports itself as a bearing animator.
 */
package com.belretec.messenger.ofs

import android.animation.ValueAnimator
import com.belretec.messenger.support.AnimatorOptions
import com.belretec.messenger.support.AnimatorType
import com.belretec.messenger.support.CameraAnimatorBase
import com.belretec.messenger.support.ValueEvaluators

class BearingAnimator(
    options: AnimatorOptions,
    val useShortestPath: Boolean,
    block: (ValueAnimator.() -> Unit)? = null,
) : CameraAnimatorBase(ValueEvaluators.DOUBLE, options) {

    /**
     * Runs the optional configuration block on this animator once the superclass constructor has
     * finished.
     */
    init {
        block?.invoke(this)
    }

    val type: AnimatorType = AnimatorType.BEARING

    override fun animatorType(): AnimatorType {
        return type
    }
}
