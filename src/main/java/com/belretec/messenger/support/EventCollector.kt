/*
 * Collects a flow whose item type depends on fqName. When fqName is 0, each item must be a
 * Boolean, and each one starts pageLoadContinuation in the owner's coroutine scope. For any other
 * fqName, each item must be a ChatEvent, which goes through two steps in order. First, status and
 * close events go to the chat repository, outside any lock. Then, under the conversation state
 * holder's lock, the event either appends a ChatMessage or publishes a copy of the current state
 * with one field changed. Many event kinds are deliberately left without effect.
 */
package com.belretec.messenger.support

import kotlinx.coroutines.launch

/**
 * fqName selects the branch taken in emit, and is fixed for the collector's lifetime.
 * conversationId is the conversation that ConversationClosed closes in the repository.
 */
class EventCollector(
        private val owner: ChatComponent,
        private val conversationId: String,
        private val fqName: Int,
) : FlowCollector2 {
    override suspend fun emit(value: Any?) {
        when (fqName) {
            0 -> {
                // The cast result is unused. Its only effect is a ClassCastException when a
                // non-Boolean item arrives on this branch.
                value as Boolean
                // emit returns without waiting for the page load, which runs concurrently in the
                // owner's scope.
                owner.coroutineScope.launch {
                    pageLoadContinuation(owner, conversationId)
                }
            }
            else -> {
                // Any item that is not a ChatEvent throws ClassCastException here, before the
                // repository or the state is touched.
                val event = value as ChatEvent
                with(owner) {
                    // This repository step runs before the state update and outside the lock.
                    // Delivered, Seen and Sent all call updateMessage with the event's messageId.
                    // ConversationClosed closes this collector's conversationId, not an id taken
                    // from the event.
                    when (event) {
                        is ChatEvent.MessageDelivered -> chatRepository.updateMessage(event.messageId)
                        is ChatEvent.MessageSeen -> chatRepository.updateMessage(event.messageId)
                        is ChatEvent.MessageSent -> chatRepository.updateMessage(event.messageId)
                        is ChatEvent.ConversationClosed -> chatRepository.closeConversation(conversationId)
                        else -> {
                            /* do nothing */
                        }
                    }

                    with(conversationStateHolder) {
                        // Each state change below reads state, copies it and publishes it inside
                        // this lock. That keeps concurrent emits from interleaving between the
                        // read and the publish.
                        synchronized(lock) {
                            when (event) {
                                is ChatEvent.AgentRequested -> {
                                    val conversationState = state
                                    // A request marker is added only while assignedAgents has no
                                    // entry under the state's own conversationId.
                                    if (!conversationState.assignedAgents.containsKey(conversationState.conversationId)) {
                                        val timestamp = event.timestamp
                                        val agentActor = event.agentActor
                                        val message = ChatMessage.AgentAssignmentRequested(timestamp, agentActor)

                                        // This avoids stacking duplicate markers. For example, two
                                        // AgentRequested events in a row with no message between
                                        // them append only one AgentAssignmentRequested.
                                        if (state.messages.lastOrNull() !is ChatMessage.AgentAssignmentRequested) {
                                            appendMessage(message)
                                        }
                                    }
                                }
                                is ChatEvent.AgentJoined -> onAgentJoined(event)
                                is ChatEvent.AgentUnassigned -> onAgentUnassigned(event)
                                is ChatEvent.ConversationClosed -> onConversationClosed(event)
                                is ChatEvent.Message.Text -> onDeliverMessage(event)
                                is ChatEvent.Message.Attachment -> onAttachmentMessage(event)
                                is ChatEvent.MessageDelivered -> onMessageDelivered(event)
                                is ChatEvent.MessageSent -> onMessageSent(event.messageId, event.timestamp)
                                is ChatEvent.MessageSeen -> onMessageSeen(event.messageId, event.timestamp)
                                is ChatEvent.Delivery.Failed -> onDeliveryFailed(event)
                                is ChatEvent.TypingIndicatorShown -> publishState(state.copy(isTypingIdentifierDisplayed = true))
                                is ChatEvent.TypingIndicatorHidden -> publishState(state.copy(isTypingIdentifierDisplayed = false))
                                is ChatEvent.OrganizationAssigned -> synchronized(lock) {
                                    // This second synchronized on the same lock does not deadlock,
                                    // because JVM monitors are reentrant for the thread that
                                    // already holds them.
                                    publishState(
                                            state.copy(
                                                    assignedOrganizationName = event.organizationName
                                            )
                                    )
                                }
                                is TrackingEvent, is ChatEvent.Connected, is ChatEvent.Disconnected,
                                is ChatEvent.Message.Internal, is ChatEvent.Heartbeat -> {
                                    // Ignored events
                                }
                                is ChatEvent.ReadReceipt, is ChatEvent.Presence, is ChatEvent.Delivery.Succeeded -> {
                                    /* do nothing */
                                }
                                is ChatEvent.Message.Bot -> onBotMessage(event)
                                is ChatEvent.Message.QuickReply -> {
                                    // ignored event
                                }
                                is ChatEvent.Message.Divider -> {
                                    // Ignored event
                                }
                                is ChatEvent.Message.CsatRequest -> onCsatRequest(event)

                                is ChatEvent.Message.Form -> onFormMessage(event)
                                is ChatEvent.Message.ChatInput -> {
                                    // The chat input starts unsent and unprocessed, with no
                                    // attachments and the default audience. A null chatInputValue
                                    // becomes an empty string.
                                    appendMessage(
                                            ChatMessage.ChatInput(
                                                    messageId = event.messageId,
                                                    attachments = emptyList(),
                                                    chatInputValue = event.chatInputValue ?: "",
                                                    messageSent = false,
                                                    audienceId = DefaultAudience,
                                                    isProcessed = false,
                                                    inputContent = event.inputContent,
                                                    additionalMessageMetadata = event.additionalMessageMetadata,
                                                    botMessageCustomValues = event.botMessageCustomValues,
                                            ),
                                    )

                                    // The typing indicators are cleared after the message is
                                    // appended, and the state lock is still held.
                                    clearTypingIndicators()
                                }
                                is ChatEvent.Message.Carousel -> {
                                    // ignored event
                                }
                                is ChatEvent.Message.ContactForm -> {
                                    // The contact form starts unprocessed with DefaultFormInputs.
                                    // Only the message id and form id come from the event.
                                    appendMessage(
                                            ChatMessage.ContactForm(
                                                    messageId = event.messageId,
                                                    attachments = emptyList(),
                                                    formId = event.formId,
                                                    inputs = DefaultFormInputs,
                                                    isProcessed = false,
                                            ),
                                    )
                                    clearTypingIndicators()
                                }
                                is ChatEvent.Message.Unsupported -> {
                                    // ignored event
                                }
                                is ChatEvent.ConversationStarted -> onConversationStarted(event)
                                is ChatEvent.TypingStarted -> onTypingStarted(event)
                                is ChatEvent.SubmitEnabled -> publishState(state.copy(isSubmitButtonActive = true))
                                is ChatEvent.SubmitDisabled -> publishState(state.copy(isSubmitButtonActive = false))
                                is ChatEvent.Reconnected -> {
                                    // Do nothing
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
