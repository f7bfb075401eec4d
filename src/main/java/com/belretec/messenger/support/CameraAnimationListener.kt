package com.belretec.messenger.support

import android.animation.Animator

/**
 * When a camera animation ends, hands the stored screen coordinate to the camera animations plugin.
 */
class CameraAnimationListener(val mapView: MapCameraController) : Animator.AnimatorListener {


    override fun onAnimationStart(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        (mapView.cameraAnimationsPlugin as CameraAnimationsController).setCoordinate(mapView.coordinate)
    }

    override fun onAnimationCancel(animator: Animator) {

    }

    override fun onAnimationRepeat(animator: Animator) {

    }
}
