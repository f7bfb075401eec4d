package com.belretec.messenger.support

import kotlinx.coroutines.flow.FlowCollector

class EveryNthCollector<T>(
    val counter: Counter,
    val n: Int,
    val downstream: FlowCollector<T>,
    val action: Any?
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Forwards values until the counter reaches n; that value goes through emitAndAbort.
        if (++counter.value >= n) {
            downstream.emitAndAbort(value, action)
        } else {
            downstream.emit(value)
        }
    }
}
