package com.belretec.messenger.support

/**
 * Suspends while collecting the state of source, which must be a StateSourceImpl, into a
 * StyleStateCollector built around target and this scope.
 */
suspend fun LaunchScope.ConfigCollector(
    source: StateSource,
    target: StateTarget
) {
    val stateFlow = (source as StateSourceImpl).state
    val collector: StyleStateCollector = StyleStateCollector(13, target, this)
    stateFlow.collect(collector)
}
