/*
 * Requests removal of one message through the view model's component, which must implement
 * ConversationUpdateHandler.
 */
package com.belretec.messenger.support

suspend fun hideMessage(chatViewModel: ChatViewModel, messageId: String) {
    (chatViewModel.component as ConversationUpdateHandler)
        .handleConversationUpdate(ConversationUpdate.MessageRemoveRequested(messageId))
}
