/*
 * Keeps three pieces of state for each load type, all indexed by `FlowCollector` ordinal: a block
 * state, an optional override state and a shared queue of pending loads. `getLoadState` checks
 * them in priority order: a queued, not-refresh-blocked load reports loading, then any override is
 * returned, and otherwise an idle value is derived from the block state. `findUnblocked` picks the
 * next queued load that may run. Callers change the state through `setState`, `setOverride` and
 * `removeEntriesFor`.
 */
package com.belretec.messenger.support

import kotlinx.coroutines.flow.FlowCollector

/**
 * Manages the BlockState of each LoadType.
 */
internal class LoadStateTracker2 {
    class LoadStateEntry(
        val loadType: FlowCollector,
        var pagingState: PagingSnapshot,
    )

    /**
     * Both arrays are sized to the enum's value count, so indexing by ordinal stays in range;
     * every type starts `UNBLOCKED` with no override.
     */
    val states = Array(FlowCollector.values().size) { BlockState.UNBLOCKED }
    val pagingStates = arrayOfNulls<LoadState.Override>(FlowCollector.values().size)

    val pendingLoads = RequestDeque<LoadStateEntry>()

    fun removeEntriesFor(loadType: FlowCollector) {
        CollectionUtils.removeAll(pendingLoads) {
            it.loadType == loadType
        }
    }

    fun getLoadState(loadType: FlowCollector): LoadState = when {
        // A queued load of a type marked `REQUIRES_REFRESH` does not report loading and falls
        // through to the override or idle result.
        pendingLoads.any { it.loadType == loadType } && states[loadType.ordinal] != BlockState.REQUIRES_REFRESH -> {
            LoadingStates.LOADING
        }
        pagingStates[loadType.ordinal] != null -> {
            pagingStates[loadType.ordinal]!!
        }
        // Branches follow the declaration order of BlockState.
        else -> when (states[loadType.ordinal].ordinal) {
            0 -> LoadState.Idle.DEFAULT
            1 -> {
                // Only at block-state ordinal 1 does the result depend on the load type, looked up
                // in `switchMap`; a value of 1 gives `DEFAULT`, and anything else gives
                // `ALTERNATE`.
                if (BlockStateMappings.switchMap[loadType.ordinal] == 1) LoadState.Idle.DEFAULT
                else LoadState.Idle.ALTERNATE
            }
            2 -> LoadState.Idle.DEFAULT
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Returns the first entry in queue order whose type is `UNBLOCKED`; `REFRESH` entries are
     * never returned here, even when unblocked.
     */
    fun findUnblocked(): Pair<FlowCollector, PagingSnapshot>? {
        return pendingLoads
            .firstOrNull { it.loadType != FlowCollector.REFRESH && states[it.loadType.ordinal] == BlockState.UNBLOCKED }
            ?.let { Pair(it.loadType, it.pagingState) }
    }

    fun setState(loadType: FlowCollector, state: BlockState) {
        states[loadType.ordinal] = state
    }

    fun setOverride(loadType: FlowCollector, override: LoadState.Override?) {
        pagingStates[loadType.ordinal] = override
    }
}
