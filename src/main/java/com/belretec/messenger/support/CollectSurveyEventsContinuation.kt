package com.belretec.messenger.support

import kotlinx.coroutines.CoroutineScope

/**
 * Collection suspends until the event flow ends or the calling scope is cancelled.
 */
class CollectSurveyEventsContinuation(private val chatComponent: ChatComponent) : suspend (CoroutineScope) -> Unit {

    // Forwards every session error event from the socket to the chat component's handler.
    override suspend fun invoke(scope: CoroutineScope) {
        // The cast throws ClassCastException if the chat component holds some other socket type.
        val socketComponent = chatComponent.socketComponent as SocketComponent
        toFlow(socketComponent.observeEvent(ConversationEvent.ErrorEvent.SessionError::class))
            .collect(HandlerCollector(SessionErrorHandler(chatComponent)))
    }
}
