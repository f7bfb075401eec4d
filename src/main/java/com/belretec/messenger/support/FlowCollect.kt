/*
 * Sends the single FlowEvent instance through the view model's event flow.
 */
package com.belretec.messenger.support

public suspend fun ConversationViewModel.emitFlowEvent() {
    (events as MutableEventFlow).send(FlowEvent.INSTANCE)
}
