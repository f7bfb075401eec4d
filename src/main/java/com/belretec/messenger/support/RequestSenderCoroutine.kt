/*
 * Forwards a conversation update event to the view model's component for handling.
 */
package com.belretec.messenger.support

suspend fun requestSenderCoroutine(viewModel: ConversationViewModel, update: ConversationEvent.Update) {
    viewModel.component.handleConversationUpdate(update)
}
