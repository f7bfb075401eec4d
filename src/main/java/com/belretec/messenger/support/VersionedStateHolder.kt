/*
 * Holds data together with a version counter in a state flow, exposed read-only.
 */
package com.belretec.messenger.support

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class VersionedStateHolder(data: Any? = null) {
    val state = MutableStateFlow<Pair<Int, Any?>>(Int.MIN_VALUE to data)

    val view: ReadOnlyView<Pair<Int, Any?>> = ReadOnlyView(state)

    fun setData(data: Boolean) {
        // Raising the version makes each new pair unequal to the last, so the state flow emits
        // even when the data repeats.
        state.value = (state.value.first + 1) to data
    }

    class ReadOnlyView<T>(val source: Flow<T>) : Flow<T> {
        override suspend fun collect(collector: FlowCollector<T>) {
            source.collect(ForwardingCollector(collector as FlowCollector<Any?>))
        }
    }
}
