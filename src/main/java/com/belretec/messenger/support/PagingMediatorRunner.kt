/*
 * Launches remote paging loads on the given scope, using a shared CollectedValue as a gate.
 * runInitialRefresh asks the mediator whether to refresh at start and, if it should, marks a
 * refresh as required in the gate. dispatchLoad records each request in the gate and launches a
 * coroutine only when the gate's update yields true. Load type ordinal 0 runs runRefresh with the
 * refreshState guard, and every other type runs boundary loads.
 */
package com.belretec.messenger.support

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PagingMediatorRunner<Lock : Any>(
    private val scope: CoroutineScope,
    private val remoteMediator: PagingRemoteMediator<Lock, *>
) : SubscribableMarker {

    private val loadGate = CollectedValue()
    private val refreshState = RunExclusively(false)

    suspend fun runInitialRefresh(): PagingAction {
        val action = remoteMediator.initialize()
        if (action == PagingAction.LAUNCH_INITIAL_REFRESH) {
            loadGate.update { accessorState -> accessorState.requireRefresh() }
        }
        return action
    }

    fun dispatchLoad(loadType: Dispatcher, pagingState: PagingState<Lock, *>) {
        val shouldLaunch = loadGate.update { accessorState ->
            accessorState.add(loadType, pagingState)
        } as Boolean
        if (shouldLaunch) {
            // Launch the load when the gate accepts the request
            when (loadType.ordinal) {
                0 -> scope.launch {
                    remoteMediator.runRefresh(loadGate, refreshState)
                }
                else -> scope.launch {
                    remoteMediator.runBoundaryLoads(loadGate)
                }
            }
        }
    }

    companion object {
        const val LoadContext: Int = 0
    }
}
