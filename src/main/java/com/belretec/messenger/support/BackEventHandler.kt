/*
 * Routes back-gesture events from a dispatcher to its callbacks, one handler per mode. A start
 * records the chosen callback in the owner's inProgressCallback; later progress events reuse it
 * and fall back to the last enabled callback when none is recorded.
 */
package com.belretec.messenger.support

class BackEventHandler(
    @JvmField val owner: BackDispatcher,
    @JvmField val mode: Int,
) : (BackSwipeEvent) -> Unit {
    // Mode 0 starts a back gesture on the last enabled callback, other modes report its progress.
    override fun invoke(
        backEvent: BackSwipeEvent,
    ) {
        when (mode) {
            0 -> {
                val currentSheet = owner.callbacks.lastOrNull { it.isEnabled }

                // An earlier gesture still in progress is cancelled before its callback loses the
                // slot.
                if (owner.inProgressCallback != null) {

                    owner.cancelInProgress()
                }
                owner.inProgressCallback = currentSheet

                currentSheet?.onBackStarted(backEvent)
            }

            else -> {
                val currentSheet = owner.inProgressCallback ?: owner.callbacks.lastOrNull { it.isEnabled }

                currentSheet?.onBackProgressed(backEvent)
            }
        }
    }
}
