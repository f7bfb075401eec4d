/*
 * Drives one animated DensityMetrics value between four targets chosen by interaction state:
 * pressed, hovered, dragged, or idle for any other state. animateTo records the request as pending
 * and animates only when the current value differs from the target. animateToPending jumps
 * straight to the pending target without animating.
 */
package com.belretec.messenger.support

internal class SmoothFloatAnimator(
    var idleValue: DensityMetrics,
    var pressedValue: DensityMetrics,
    var hoveredValue: DensityMetrics,
    var draggedValue: DensityMetrics,
) {
    private val animatable = ToggleController(idleValue, densityMetricsConverter)
    private var pendingState: InteractionState? = null

    // State of the most recent animation request, handed to the next animation as its starting state
    private var lastState: InteractionState? = null

    suspend fun animateTo(newState: InteractionState) {
        val targetValue = when (newState) {
            is PressedState -> pressedValue
            is HoveredState -> hoveredValue
            is DraggedState -> draggedValue
            else -> idleValue
        }

        pendingState = newState
        try {
            if (animatable.value.value != targetValue) {
                animateToTarget(animatable, targetValue, lastState, newState)
            }
        } finally {
            // Recorded in finally so a cancelled or failed animation still passes its state on to
            // the next request.
            lastState = newState
        }
    }

    suspend fun animateToPending() {
        val targetValue = when (pendingState) {
            is PressedState -> pressedValue
            is HoveredState -> hoveredValue
            is DraggedState -> draggedValue
            else -> idleValue
        }

        // Already at the target: returns without updating lastState.
        if (animatable.value.value == targetValue) return

        try {
            animatable.snapTo(targetValue)
        } finally {
            lastState = pendingState
        }
    }
}
