/*
 * Flow collector that relays each value to another collector, suspending until the downstream emit
 * finishes.
 */
package com.belretec.messenger.support

import kotlinx.coroutines.flow.FlowCollector

/** Hands every collected value on to [downstream] unchanged. */
class ForwardingCollector(private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        downstream.emit(value)
    }
}
