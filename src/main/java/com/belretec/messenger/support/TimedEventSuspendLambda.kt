/*
 * Suspends to update the stored controller with the timestamp wrapped in Size2, on
 * TimedDispatchers.default.
 */
package com.belretec.messenger.support

class TimedEventSuspendLambda(
    private val dispatcher: ToggleController,
    private val timestamp: Long,
) {
    suspend fun execute() {
        dispatcher.update(Size2(timestamp), TimedDispatchers.default)
    }
}
