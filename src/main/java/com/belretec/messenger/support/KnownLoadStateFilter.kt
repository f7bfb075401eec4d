/*
 * Collector wrapper that passes conversation status updates to the wrapped collector and drops
 * every update whose status is UNKNOWN.
 */
package com.belretec.messenger.support

class KnownLoadStateFilter(
    val upstream: FlowCollector<ConversationStatusUpdate>,
) : FlowCollector<ConversationStatusUpdate> {
    override suspend fun emit(value: ConversationStatusUpdate) {
        if (value.status != ConversationStatus.UNKNOWN) {
            upstream.emit(value)
        }
    }
}
