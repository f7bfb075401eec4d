/*
 * Starts an animation from oldValue toward newValue on the controller, then waits for its frames
 * and finishes it.
 */
package com.belretec.messenger.support

import kotlinx.coroutines.launch

suspend fun <T> CoroutineScope3.animateUpdate(
  oldValue: T,
  newValue: T,
  targetValueByState: ScrollController<*, *>,
  animation: SeekAnimation,
  durationScaleFactor: Float,
) {
    // A changed value resets the controller. An unchanged one clears pendingJob instead, and
    // returns early when valueState already holds that value.
    if (oldValue != newValue) {
        targetValueByState.reset()
    } else {
        targetValueByState.pendingJob = null
        // Nothing to animate when the current value already matches.
        if (targetValueByState.valueState.value == oldValue) {
            return
        }
    }
    // Snapping to oldValue and zeroing the frame time restarts the animation from the old value.
    if (oldValue != newValue) {
        animation.snapTo(oldValue)
        animation.setFrameTimeNanos(0L)
        targetValueByState.currentState.setValue(oldValue)
        animation.setFraction(durationScaleFactor)
    }
    targetValueByState.updateFraction(durationScaleFactor)
    // With a nonzero frameCount, frames are scheduled in a separate coroutine alongside
    // animateFrames; with zero, lastFrameTimeNanos is set to Long.MIN_VALUE.
    if (targetValueByState.config.frameCount != 0) {
        launch {
            targetValueByState.scheduleFrames()
        }
    } else {
        targetValueByState.lastFrameTimeNanos = Long.MIN_VALUE
    }

    targetValueByState.animateFrames()
    targetValueByState.finish()
}
