package com.belretec.messenger.support

import androidx.compose.foundation.gestures.awaitFirstDown as awaitPress
import androidx.compose.foundation.gestures.waitForUpOrCancellation as awaitRelease
import androidx.compose.ui.input.pointer.AwaitPointerEventScope as GestureScope
import androidx.compose.ui.input.pointer.PointerEventPass as EventPass

/**
 * Runs the action only after a press and a release on the main pass. If the release comes back
 * null, nothing runs.
 */
public suspend fun GestureScope.runOnMainThread(action: ClickAction): Unit {
    awaitPress(true, EventPass.Main)
    val freezeAndAccessible = awaitRelease(EventPass.Main) ?: return
    action.invoke()
}
