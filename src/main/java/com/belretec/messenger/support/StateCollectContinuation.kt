/*
 * Handles one channel result: a failure rethrows its exception or flushes the pending state once
 * and marks it DONE, while any other value becomes the pending state.
 */
package com.belretec.messenger.support


suspend fun NullableValue.collectState(initialState: ConditionData, collector: FlowCollector2) {
    val v = value
    when (v) {
        is FailedResult -> {
            val exception = (v as? ClosedResult)?.exception
            if (exception != null) throw exception
            val current = initialState.state
            if (current != null) {
                // NULL_VALUE marks a stored null, keeping it distinct from the null that means
                // nothing is pending.
                collector.emit(if (current !== FlowSymbols.NULL_VALUE) current else null)
            }
            initialState.state = FlowSymbols.DONE
        }
        else -> {
            initialState.state = v
        }
    }
}
