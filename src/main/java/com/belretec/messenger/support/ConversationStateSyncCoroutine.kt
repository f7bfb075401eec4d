/*
 * Returns a suspending block that, run in a coroutine scope, ties a chat component to one
 * conversation and yields that conversation's state flow. The id is taken from the caller or
 * resolved from externalId, and may still be null. A fresh state holder is installed before any
 * observer is launched. Then the conversation is either marked open or loaded, and the
 * repository's active id is set under its lock. The returned flow calls onConversationStateChanged
 * for each state it emits.
 */
package com.belretec.messenger.support

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Binds [chatComponent] to a conversation: uses [conversationId] or resolves one from
 * [externalId], creates the conversation state holder, starts the background jobs and
 * returns the flow of conversation states.
 */
internal fun conversationStateSync(
    conversationId: String?,
    chatComponent: ChatComponent,
    externalId: String,
): suspend CoroutineScope.() -> Flow<ConversationState> = {
    val activeConversationId: String? = conversationId
        ?: chatComponent.resolveConversationId(externalId)
    chatComponent.conversationStateHolder =
        ConversationStateHolder(activeConversationId, chatComponent.scope, chatComponent.configuration)
    chatComponent.scope.launch { chatComponent.observeConversation(activeConversationId) }
    chatComponent.scope.launch { chatComponent.observeConnection() }
    chatComponent.scope.launch { chatComponent.observeSession() }
    chatComponent.scope.launch { chatComponent.observeSettings() }
    if (conversationId == null) {
        // A conversation without a known id starts out open.
        val stateHolder = chatComponent.conversationStateHolder
        // The copy changes only status and keeps every other field of the holder's current state.
        stateHolder.updateState(stateHolder.currentState.copy(status = ConversationStatus.OPEN))
    } else {
        // This branch loads by the caller's id, which here equals activeConversationId, and leaves
        // status as loaded.
        chatComponent.loadConversation(conversationId)
    }
    val repository = chatComponent.conversationsRepository as ConversationsRepository
    synchronized(repository.lock) {
        // Setting the id and starting the refresh under one lock means code that also locks on
        // repository.lock sees both steps together.
        repository.activeConversationId = activeConversationId
        // When resolution finds no id, the active id becomes null and no refresh is started.
        if (activeConversationId != null) {
            repository.refresh(activeConversationId, RefreshReason.CONVERSATION_OPENED)
        }
    }
    chatComponent.scope.launch { chatComponent.observeMessages(activeConversationId) }
    chatComponent.scope.launch { chatComponent.observeTyping(activeConversationId) }
    ConversationStateFlow(chatComponent.conversationStateHolder.stateFlow)
        .onEach { chatComponent.onConversationStateChanged(it) }
}
