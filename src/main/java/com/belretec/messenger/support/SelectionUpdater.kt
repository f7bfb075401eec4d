package com.belretec.messenger.support

class SelectionUpdater(
    val trackedChange: ConditionData,
    val latestChange: ConditionData
) : suspend (PointerEventReader) -> Unit {

    /**
     * Follows the tracked pointer until every pointer is released, the gesture is
     * consumed or leaves the bounds, or no pressed pointer remains.
     */
    override suspend fun invoke(reader: PointerEventReader) {
        var done = false
        while (!done) {
            val scope = reader as PointerInputHandler.EventScope
            val mainEvent = scope.awaitEvent(EventPass.Main)
            if (mainEvent.changes.all { isReleased(it) }) {
                // This does not exit at once: the Final pass is still awaited and latestChange
                // updated before the loop ends.
                done = true
            }
            if (mainEvent.changes.any {
                    it.isConsumed() || isOutOfBounds(it, scope.node.size, scope.touchPadding())
                }
            ) {
                done = true
            }

            // Each round awaits both passes, so consumption by handlers in the Final pass also
            // ends tracking.
            val finalEvent = scope.awaitEvent(EventPass.Final)
            if (finalEvent.changes.any { it.isConsumed() }) {
                done = true
            }

            if (isPointerUp(mainEvent, (trackedChange.value as PointerChange).id)) {
                // The tracked pointer went up: continue with another pressed pointer, if any.
                val pressed = mainEvent.changes.firstOrNull { it.pressed }
                if (pressed != null) {
                    trackedChange.value = pressed
                    latestChange.value = pressed
                } else {
                    done = true
                }
            } else {
                // This is null when the tracked pointer is missing from this event.
                latestChange.value = mainEvent.changes.firstOrNull {
                    PointerKey.same(it.id, (trackedChange.value as PointerChange).id)
                }
            }
        }
    }
}
