package com.belretec.messenger.support

import androidx.compose.ui.input.pointer.PointerEventTimeoutCancellationException

internal suspend fun PointerInputHandler.Owner.pointerTimeoutCoroutine(timeMillis: Long) {
    // Waits timeMillis in two steps, then fails the pending continuation.
    delay(timeMillis - 1)
    delay(1)
    // With no pending continuation the timeout has nothing to fail and is dropped.
    continuation?.resumeWith(Result.failure(PointerEventTimeoutCancellationException(timeMillis)))
}
