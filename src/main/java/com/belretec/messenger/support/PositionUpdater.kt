package com.belretec.messenger.support

import androidx.compose.foundation.gestures.awaitFirstDown as awaitDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope as PointerAwaitScope
import androidx.compose.ui.input.pointer.PointerEventPass as EventPass
import androidx.compose.ui.input.pointer.PointerInputChange as PointerChange

// Records the distance between the first press and the position where all pointers were released
fun positionUpdater(tracker: OffsetTracker): suspend PointerAwaitScope.() -> Unit = {
    val down = awaitDown(false, EventPass.Initial)
    tracker.offset.value = PointOffset(0L)
    var release: PointerChange?
    do {
        val event = awaitEvent(EventPass.Initial)
        // The loop ends only when every change in one event is released, and the first change of
        // that event is used.
        release = if (event.changes.all { PointerChecks.isReleased(it) }) {
            event.changes[0]
        } else {
            null
        }
    } while (release == null)
    tracker.offset.value = release.position - down.position
}
