/*
 * Wraps a downstream collector and passes on only the values whose message id equals the given
 * key.
 */
package com.belretec.messenger.support

import kotlinx.coroutines.flow.FlowCollector

class KeyFilterCollector<T>(
    private val downstream: FlowCollector<T>,
    private val key: String,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Each value is cast to ConversationEvent.Message2, so a value of another type throws
        // instead of being dropped.
        if ((value as ConversationEvent.Message2).messageId == key) {
            downstream.emit(value)
        }
    }
}
