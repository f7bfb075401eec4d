/*
 * Recognises a tap by several fingers. Touch events update a finger count and two flags; ACTION_UP
 * asks isValidGesture and reports the count to the listener, and resetState clears all three after
 * every ACTION_UP.
 */
package com.belretec.messenger.support

import android.content.Context
import android.view.MotionEvent
import kotlin.math.abs

/**
 * Detects a tap made with more than one finger that neither moves beyond [touchSlop]
 * nor lasts longer than [maxTapDurationMs].
 */
open class ZoomGestureDetector(context: Context, gesturesManager: GesturesManager) :
    BaseGestureDetector(context, gesturesManager) {

    var maxTapDurationMs: Long = 0
    var touchSlop: Float = 0f

    var pointerCount = 0
    var pointersMoved = false
    var pointerUpSeen = false

    final override fun onTouchEvent(event: MotionEvent): Boolean {
        super.onTouchEvent(event)
        val action = event.actionMasked

        when (action) {
            MotionEvent.ACTION_POINTER_DOWN -> {
                if (pointerUpSeen) {
                    // A finger was already lifted before this one came down, so this is no tap.
                    pointersMoved = true
                }
                // Taken at each new pointer, so it reflects how many fingers were down at the last
                // POINTER_DOWN.
                pointerCount = pointerIds.size
            }

            MotionEvent.ACTION_POINTER_UP -> {
                pointerUpSeen = true
            }

            MotionEvent.ACTION_MOVE -> {
                if (!pointersMoved) {
                    // Once any pointer's tracked distance changes by more than touchSlop on either
                    // axis between events, the flag stays set until reset.
                    pointersMoved = pointerDistances.values.any { distances ->
                        val deltaX = abs(distances.currentDiffX - distances.previousDiffX)
                        val deltaY = abs(distances.currentDiffY - distances.previousDiffY)
                        deltaX > touchSlop || deltaY > touchSlop
                    }
                }
            }

            MotionEvent.ACTION_UP -> {
                var handled = false

                if (isValidGesture(GESTURE_DURATION_REQUIRED)) {
                    // listener must be a MultiFingerTapListener, otherwise the cast throws.
                    handled = (listener as MultiFingerTapListener).onMultiFingerTap(this, pointerCount)
                }
                resetState()
                return handled
            }
        }
        return false
    }

    /**
     * Ignores its argument and always passes GESTURE_DURATION_REQUIRED to the base check; it also
     * needs two or more fingers and a duration below maxTapDurationMs.
     */
    final override fun isValidGesture(i: Int) =
        pointerCount > 1 && !pointersMoved && gestureDuration < maxTapDurationMs && super.isValidGesture(GESTURE_DURATION_REQUIRED)

    final override fun resetState() {
        pointerCount = 0
        pointersMoved = false
        pointerUpSeen = false
    }

    companion object {
        private const val GESTURE_DURATION_REQUIRED = 4
    }
}
