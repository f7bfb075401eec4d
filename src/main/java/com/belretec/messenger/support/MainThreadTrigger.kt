/*
 * Waits in the main pass for an unconsumed press and its release, and runs the action only when
 * the gesture ends in an up rather than a cancellation.
 */
package com.belretec.messenger.support

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

public suspend fun AwaitPointerEventScope.runOnMainThread(action: ClickAction): Unit {
    awaitFirstDown(true, PointerEventPass.Main)
    val freezeAndAccessible = waitForUpOrCancellation(PointerEventPass.Main) ?: return
    action.invoke()
}
