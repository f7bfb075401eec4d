/*
 * Drops emissions while counter.count is below limit, incrementing the shared count each time,
 * then forwards every later value to delegate.
 */
package com.belretec.messenger.support

import kotlinx.coroutines.flow.FlowCollector

class SkipFirstCollector<T>(
    val counter: Metrics,
    val limit: Int,
    val delegate: FlowCollector<T?>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (counter.count < limit) {
            counter.count = counter.count + 1
            return
        }
        delegate.emit(value)
    }
}
