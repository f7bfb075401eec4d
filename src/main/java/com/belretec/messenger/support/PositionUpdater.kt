/*
 * Waits for a press in the Initial pass and resets the tracker's offset. It then reads
 * Initial-pass events until every change counts as released, and stores the release position minus
 * the press position.
 */
package com.belretec.messenger.support

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange

// Records the distance between the first press and the position where all pointers were released
fun positionUpdater(tracker: OffsetTracker): suspend AwaitPointerEventScope.() -> Unit = {
    val down = awaitFirstDown(false, PointerEventPass.Initial)
    tracker.offset.value = PointOffset(0L)
    var release: PointerInputChange?
    do {
        val event = awaitEvent(PointerEventPass.Initial)
        // The first change gives the release point, so with several pointers only its position
        // counts.
        release = if (event.changes.all { PointerChecks.isReleased(it) }) {
            event.changes[0]
        } else {
            null
        }
    } while (release == null)
    tracker.offset.value = release.position - down.position
}
