package com.belretec.messenger.support

/** Emits [collector], wrapped as a [StateEvent], to the owner's events if it has any. */
class PendingCollectJob(
    val owner: EventHost,
    val collector: StateValue,
) {
    suspend fun run() {
        val flowCollector = owner.events
        // Without an events flow the value is dropped and nothing is emitted.
        if (flowCollector != null) {
            val collector = StateEvent(collector)
            flowCollector.emit(collector)
        }
    }
}
