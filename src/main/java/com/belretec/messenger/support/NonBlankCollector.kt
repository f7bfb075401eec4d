/*
 * Forwards each emitted string to upstream unless it is empty or only whitespace.
 */
package com.belretec.messenger.support

import kotlinx.coroutines.flow.FlowCollector

class NonBlankCollector(
    @JvmField val upstream: FlowCollector<String>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        if (value.isNotBlank()) {
            upstream.emit(value)
        }
    }
}
