package com.belretec.messenger.support

/** A camera animator animating a single value. */
typealias CameraValueAnimator = CameraAnimatorBase
