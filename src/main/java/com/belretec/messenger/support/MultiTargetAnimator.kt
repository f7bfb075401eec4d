/*
 * A value animator base that hands each frame's fraction and value to the subclass's applyValue,
 * with a one-second linear default and a clone made at construction. animateTo first posts a
 * cancel of both animators. It then posts one of two things. Without a callback, it restarts this
 * animator on the new values. With a callback, it runs the callback on the clone, then gives the
 * clone the values and starts it. All starts and cancels run through the animator thread.
 */
package com.belretec.messenger.support

import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import com.mapbox.maps.threading.AnimationThreadController

abstract class MultiTargetAnimator(evaluator: TypeEvaluator<Any>) :
        ValueAnimator() {

    private val copyAnimator: ValueAnimator

    private var running: Boolean = false

    private var pendingTargets: PendingAnimation? = null

    private var updateCallback: Function1<ValueAnimator, Unit>? = null

    init {
        setObjectValues(emptyArray<Any>())
        setEvaluator(evaluator)
        addUpdateListener { animator ->
            applyValue(animator.animatedFraction, animator.animatedValue)
        }
        duration = 1000L
        interpolator = LINEAR
        // Cloned after the listener, duration and interpolator are set, so the copy starts from
        // the same settings.
        copyAnimator = clone()
        copyAnimator.apply { duration = this@MultiTargetAnimator.duration }
    }

    abstract fun applyValue(fraction: Float, value: Any)

    final override fun clone(): ValueAnimator = super.clone()

    fun animateTo(array: Array<Any>, callback: ((ValueAnimator) -> Unit)?) {
        // Both animators are cancelled before either one is restarted with the new values.
        flushPending()

        if (callback == null) {
            AnimationThreadController.postOnAnimatorThread {
                setObjectValues(*array)
                start()
            }
        } else {
            // The callback can change the copy's settings before its values are set. The start
            // that follows is posted on the copy.
            AnimationThreadController.postOnAnimatorThread {
                copyAnimator.run {
                    callback(copyAnimator)
                    setObjectValues(*array)
                }
                copyAnimator.start()
            }
        }
    }

    fun flushPending() {
        AnimationThreadController.postOnAnimatorThread {
            cancel()
            copyAnimator.cancel()
        }

    }

    final override fun setObjectValues(vararg values: Any?) {
        super.setObjectValues(*values)
    }

    companion object {
        private val LINEAR = LinearInterpolator()
    }
}
