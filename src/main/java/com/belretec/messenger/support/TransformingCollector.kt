/*
 * Casts each emitted value to ConversationState, passes it through buildChatItems, then emits the
 * result downstream.
 */
package com.belretec.messenger.support

class TransformingCollector(val downstream: FlowCollector2, val transform: ConversationViewModel) : FlowCollector2 {
    override suspend fun emit(value: Any?) {
        this.downstream.emit(transform.buildChatItems(value as ConversationState))
    }
}
