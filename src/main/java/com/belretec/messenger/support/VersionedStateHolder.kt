package com.belretec.messenger.support

import kotlinx.coroutines.flow.Flow as Flow2
import kotlinx.coroutines.flow.FlowCollector as FlowCollector2
import kotlinx.coroutines.flow.MutableStateFlow

class VersionedStateHolder(data: Any? = null) {
    /**
     * The version starts at Int.MIN_VALUE and each setData raises it by one, so setting the same
     * data again still produces a new pair.
     */
    val state = MutableStateFlow<Pair<Int, Any?>>(Int.MIN_VALUE to data)

    val view: ReadOnlyView<Pair<Int, Any?>> = ReadOnlyView(state)

    fun setData(data: Boolean) {
        state.value = (state.value.first + 1) to data
    }

    class ReadOnlyView<T>(val source: Flow2<T>) : Flow2<T> {
        override suspend fun collect(collector: FlowCollector2<T>) {
            source.collect(ForwardingCollector(collector as FlowCollector2<Any?>))
        }
    }
}
