/*
 * Invoking an instance suspends while passing the value on to the wrapped collector's emit.
 */
package com.belretec.messenger.support

import kotlinx.coroutines.flow.FlowCollector

class FlowEmitCoroutine internal constructor(private val flow: FlowCollector<Any?>) {

    suspend operator fun invoke(value: Any?) {
        flow.emit(value)
    }
}
