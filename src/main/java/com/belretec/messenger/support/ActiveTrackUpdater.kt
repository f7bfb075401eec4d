/*
 * Holds one pointer's id and position in the shared TrackingState from the first press until no
 * pointer is pressed, then clears the active id.
 */
package com.belretec.messenger.support

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope

// Follows the active pointer, switching to another pressed pointer when it is lifted
fun activeTrackUpdater(state: TrackingState): suspend AwaitPointerEventScope.() -> Unit = {
    val down = awaitFirstDown()
    state.activeTrack = down.id
    state.trackPosition = down.position
    while (true) {
        val event = nextEvent()
        val pressed = event.changes.filter { it.pressed }
        // Keeps the pointer already being tracked; if it was lifted, the first pointer still
        // pressed takes over, so tracking moves on without a gap.
        val change = pressed.firstOrNull { it.id == state.activeTrack } ?: pressed.firstOrNull()
        if (change != null) {
            state.activeTrack = change.id
            state.trackPosition = change.position
        }
        // The loop ends only when nothing is pressed, and trackPosition keeps the last pressed
        // position.
        if (pressed.isEmpty()) {
            state.activeTrack = null
            break
        }
    }
}
