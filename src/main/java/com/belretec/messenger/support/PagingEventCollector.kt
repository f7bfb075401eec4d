package com.belretec.messenger.support

import kotlinx.coroutines.flow.Flow

/**
 * Body of the page event flow: starts the forwarding jobs, optionally asks the remote
 * connection to refresh, runs the initial load and then starts consuming hints unless
 * the refresh load ended in an error.
 */
suspend fun <T : Any> collectPagingEvents(pager: PageFetcherSession<T>, scope: EventProducerScope) {
    // compareAndSet makes a second collection fail even when two collectors start at once.
    if (!pager.collected.compareAndSet(false, true)) {
        throw IllegalStateException(
            "Attempt to collect twice from pageEventFlow, which is an " +
                "illegal operation. Did you forget to call Flow<PagingData<*>>.cachedIn(coroutineScope)?"
        )
    }
    scope.launch(block = PageEventForwarder(pager, scope, null))
    val channel = newChannel(0)

    scope.launch(block = HintChannelJob(channel, null, pager))
    scope.launch(block = RetryChannelJob(channel, null, pager))

    val refresh = LoadKind.REFRESH
    if (pager.refreshOnStart) {
        val connection = pager.remoteConnection
        if (connection != null) {
            // previousState is preferred; only without it is a snapshot taken under the holder's
            // lock.
            var state = pager.previousState
            if (state == null) {
                val holder = pager.stateHolder
                val lock = holder.lock
                lock.lock(null)
                try {
                    state = holder.state.snapshotState(null)
                } finally {
                    lock.unlock(null)
                }
            }
            (connection as RemoteConnectionImpl).requestRefresh(refresh, state)
        }
    }
    pager.loadInitial()

    val holder = pager.stateHolder
    val lock = holder.lock
    lock.lock(null)
    // The refresh status is read under the same lock as other state access.
    val status = try {
        holder.state.loadStates.get(refresh)
    } finally {
        lock.unlock(null)
    }
    // Hints are consumed only when the refresh did not end in an error.
    if (status !is LoadStatus.Error) {
        pager.startConsumingHints(scope)
    }
}
