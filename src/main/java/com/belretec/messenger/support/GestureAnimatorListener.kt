package com.belretec.messenger.support

import android.animation.Animator

internal class GestureAnimatorListener(private val host: MapViewState) : Animator.AnimatorListener {

    override fun onAnimationCancel(animator: Animator) {
        // do nothing
    }

    override fun onAnimationEnd(animator: Animator) {
        // do nothing
    }

    override fun onAnimationRepeat(animator: Animator) {
        // do nothing
    }

    /**
     * Throws from the start callback whenever host.gestureListeners holds any entry, so an
     * animation can only start while that collection is empty.
     */
    override fun onAnimationStart(animator: Animator) {
        host.gesturesManager.standardScaleGestureDetector.let { _ ->
            val iterator = host.gestureListeners.iterator()
            // Any registered listener is rejected here
            if (iterator.hasNext()) {
                throw IterationErrors.errorFor(iterator)
            }
        }
    }
}
