/*
 * Tags each emitted value with this collector's fixed index, forwards it to the sink, then yields.
 */
package com.belretec.messenger.support

import kotlinx.coroutines.flow.FlowCollector

class IndexedValueCollector(
    val collector: CollectorSink,
    val index: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        collector.collect(IndexedValue(index, value))
        StringBuilderFactory.yieldNow()
    }
}
