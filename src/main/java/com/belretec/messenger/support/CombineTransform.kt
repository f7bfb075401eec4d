package com.belretec.messenger.support

import kotlinx.coroutines.flow.FlowCollector as FlowCollector2

/**
 * Emits the result of [transform] applied to the four latest values
 */
suspend fun combineTransform(collector: FlowCollector2<Any?>, values: Array<Any?>, transform: Transform) {
    // Only the first four entries are read; values must hold at least four.
    collector.emit(transform.invoke(values[0], values[1], values[2], values[3]))
}
