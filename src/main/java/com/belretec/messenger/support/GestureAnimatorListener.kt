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
     * Tells every listener in host.gestureListeners that a scale has begun, passing the standard
     * scale gesture detector.
     */
    override fun onAnimationStart(animator: Animator) {
        host.gesturesManager.standardScaleGestureDetector.let { detector ->
            val iterator = host.gestureListeners.iterator()
            // Each registered listener is notified here
            while (iterator.hasNext()) {
                iterator.next().onScaleBegin(detector)
            }
        }
    }
}
