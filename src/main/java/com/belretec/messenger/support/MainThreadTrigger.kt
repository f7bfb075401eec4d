package com.belretec.messenger.support

/**
 * Runs the action only after a press and a release on the main pass. If the release comes back
 * null, nothing runs.
 */
public suspend fun GestureScope.runOnMainThread(action: ClickAction): Unit {
    awaitPress(true, EventPass.Main)
    val freezeAndAccessible = awaitRelease(EventPass.Main) ?: return
    action.invoke()
}
