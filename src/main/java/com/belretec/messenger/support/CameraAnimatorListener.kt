/*
 * When a camera animation ends, the listener requires the receiver's listener collection to be
 * empty and then passes the receiver's focal point to its camera animations controller. Start,
 * cancel and repeat events do nothing.
 */
package com.belretec.messenger.support

import android.animation.Animator

public class CameraAnimatorListener(val receiver: MapViewState) : Animator.AnimatorListener {
    public override fun onAnimationStart(animator: Animator) {
    }

    public override fun onAnimationEnd(animator: Animator) {
        val detector = this.receiver.gesturesManager.standardScaleGestureDetector
        val iterator = this.receiver.listeners.iterator()
        // If any listener is present, whatever unexpectedElement returns for it is thrown, and the
        // focal point is not set.
        if (iterator.hasNext())
            throw StringConcatHelper.unexpectedElement(iterator)
        val u = this.receiver.focalPoint
        (this.receiver.cameraAnimationsPlugin as CameraAnimationsController).setFocalPoint(u)
    }

    public override fun onAnimationCancel(animator: Animator) {
    }

    public override fun onAnimationRepeat(animator: Animator) {
    }
}
