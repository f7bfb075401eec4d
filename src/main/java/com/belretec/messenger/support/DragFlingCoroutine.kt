package com.belretec.messenger.support

import java.util.concurrent.CancellationException

internal fun DragInputHandler.dragFling(scope: TaskScope): suspend InputScope.() -> Unit = {
    try {
        // When cancelled while the scope is still active, the cancellation is swallowed and the
        // fling simply stops.
        androidx.compose.foundation.gestures.d.a(this, dragEnabled, eventChannel, gestureState)
    } catch (exception: CancellationException) {
        // a cancelled gesture is only propagated once the surrounding scope is no longer active
        if (!ScopeUtils.isActive(scope)) throw exception
    } finally {
        // Sent on every exit path, including errors and cancellation, so listeners always see the
        // gesture end.
        eventChannel.trySend(GestureEnd.INSTANCE)
    }
}
