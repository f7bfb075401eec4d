package com.belretec.messenger.support

/**
 * Collects the flow built from [source] and [values], then runs [block] and returns its result.
 */
public fun FlowCollectSuspendLambda2(
    source: SocketComponent,
    block: suspend () -> Any?,
    values: List<Any?>
): suspend TaskScope.() -> Any? = {
    MatchingValuesFlow(source.createCombinedFlow(), values).takeFirst().collectAll()
    block()
}
