package com.belretec.messenger.support

// The three holders are shared with the collector across emissions
suspend fun collectStates(
    host: StateHost,
    ) {
    // Fresh holders per call, so separate collections never share them.
    val first = ValueHolder()
    val second = ValueHolder()
    val third = ValueHolder()
    (host.stateSource as MutableStateHolder)
        .stream
        .collect(StateChangeCollector(first, second, third, host, 3))
}
