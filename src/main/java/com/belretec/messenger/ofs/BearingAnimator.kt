package com.belretec.messenger.ofs

import android.animation.ValueAnimator
import com.belretec.messenger.support.AnimatorOptions
import com.belretec.messenger.support.AnimatorType
import com.belretec.messenger.support.CameraValueAnimator
import com.belretec.messenger.support.ValueEvaluators

/**
 * Animates bearing as a Double; block, if given, configures the animator once during construction.
 */
class BearingAnimator(
    options: AnimatorOptions,
    val useShortestPath: Boolean,
    block: (ValueAnimator.() -> Unit)? = null,
) : CameraValueAnimator(ValueEvaluators.DOUBLE, options) {

    init {
        block?.invoke(this)
    }

    val type: AnimatorType = AnimatorType.BEARING

    override fun animatorType(): AnimatorType {
        return type
    }
}
