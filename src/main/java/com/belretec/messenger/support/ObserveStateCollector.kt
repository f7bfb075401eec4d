/*
 * Posts a snapshot of the current state unless it is idle. Then it emits into the collector every
 * later state that passes the change check against that first value, after mapping.
 */
package com.belretec.messenger.support

class ObserveStateCollector(
    private val owner: StateHolder,
) {
    suspend fun invoke(collector: FlowCollector2): Unit {
        val value = owner.state.value as ScreenState
        if (value !is IdleState) {
            owner.events.post(StateHolder.Event.Snapshot(value))
        }
        val check = StateChangeCheck(value, null)
        val filtered = PredicateFlow(owner.state, check)
        val mapped = MappedFlow(filtered)
        FlowEmitter.emitAll(collector, mapped)
    }
}
