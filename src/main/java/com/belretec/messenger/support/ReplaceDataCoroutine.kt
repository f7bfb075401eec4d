/*
 * Builds a flow that first emits a snapshot of the repository's current state and then its
 * updates, and feeds that flow to the repository as an append.
 */
package com.belretec.messenger.support

class ReplaceDataCoroutine(
    private val repository: PageLoader,
) {
    suspend fun replaceData() {
        val guard = repository.stateHolder
        val lock = guard.lock
        // The state is read while holding its lock.
        lock.lock(null)
        val flow = try {
            val state = guard.state
            val updates = FlowOps.asFlow(state.updates)
            FlowWithStart(StateSnapshotBlock(state, null), updates)
        } finally {
            lock.unlock(null)
        }
        repository.process(flow, LoadDirection.APPEND)
    }

}
