package com.belretec.messenger.support

import kotlinx.coroutines.flow.FlowCollector as FlowCollector2

/**
 * Runs the initial refresh of [runner], if there is one, and emits whether the initial refresh
 * has to be launched.
 */
internal suspend fun FlowCollector2<Boolean>.emitInitialRefresh(
    runner: PagingMediatorRunner<*>?,
) {
    // A null runner emits false. Only LAUNCH_INITIAL_REFRESH emits true.
    val initialRefreshResult = runner?.runInitialRefresh()
    val shouldLaunchInitialRefresh = initialRefreshResult == InitialRefreshResult.LAUNCH_INITIAL_REFRESH
    emit(shouldLaunchInitialRefresh)
}
