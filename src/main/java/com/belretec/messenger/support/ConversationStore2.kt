/*
 * Keeps the current user's chat conversations as a single state value and rebuilds it from
 * incoming conversation events. handleWsEvent takes a lock and sends each event type one of four
 * ways: it creates a conversation, updates one in place, reports an error, or does nothing.
 * Creations and updates end in updateState, which stores the new value and launches a coroutine on
 * the given scope for Success and Error states. Conversation changes take effect only while the
 * state is Success. In the initial state they are dropped, and an Error state is rebuilt with the
 * same reason.
 */
package com.belretec.messenger.support

import kotlinx.coroutines.CoroutineScope

class ConversationStore2(val settingsRepository: Logger2, val scope: CoroutineScope) :

    ConversationStore {
    /**
     * Every update path below writes this through updateState rather than directly.
     */
    var state: ConversationsState = InitialConversationsState
    val eventChannel = createEventFlow(1, 0, null, 6)
    val lock = Any()
    /**
     * Built once from the agent defaults in the current settings and used as the agent of each
     * conversation handleConversationOpened creates. settingsRepository must be a
     * DefaultSettingsRepository, or this cast throws during construction.
     */
    val currentUser =
        (settingsRepository as DefaultSettingsRepository).currentSettings().agentDefaults.run {
            AgentState.NoAgent(name, avatarUrl, description)
        }
    var activeChatId: String? = null

    fun handleConversationOpened(event: ConversationEvent.ConversationStarted) {
        val updatedConversation =
            Conversation(
                event.conversationId,
                ConversationStage.OPEN,
                currentUser,
                event.organizationName,
                null,
                0,
                null,
            )

        // The conversation is appended only in Success. In the initial state it is dropped. An
        // Error state is replaced by an equal Error, so updateState still launches the error
        // coroutine again.
        val updatedState: ConversationsState =
            when (val currentState = state) {
                InitialConversationsState -> currentState
                is ConversationsState.Error -> ConversationsState.Error(currentState.reason)
                is ConversationsState.Success ->
                    currentState.copy(openConversations = (currentState.openConversations + updatedConversation))
            }
        updateState(updatedState)
    }

    fun handleWsEvent(wsEvent: ConversationEvent) {
        // All event handling runs under lock, so the read-modify-write of state is serialized
        // between callers of this method.
        synchronized(lock = lock) {
            when (wsEvent) {
                is ConversationEvent.AgentAssigned -> {
                    val ai =
                        AgentInfo(
                            wsEvent.name,
                            wsEvent.avatarUrl,
                            null,
                        )
                    // Assignment and ending are passed as update functions, so they only take
                    // effect for a conversation already present in a Success state.
                    updateConversation(wsEvent.conversationId, AgentAssignedUpdate(ai))
                }

                is ConversationEvent.ConversationStarted -> handleConversationOpened(wsEvent)
                is ConversationEvent.ConversationEnded ->
                    updateConversation(wsEvent.conversationId, ConversationEndedUpdate)

                is ConversationEvent.Message2.AttachmentMessage, is ConversationEvent.Message2.TextMessage, is ConversationEvent.Message2.CustomerSatisfactionRequest, is ConversationEvent.Message2.CustomerSatisfactionResponse, is ConversationEvent.Message2.ContactFormRequest, is ConversationEvent.Message2.ContactFormResponse, is ConversationEvent.Message2.ChatMenuRequest, is ConversationEvent.Message2.ChatMenuResponse, is ConversationEvent.Message2.ChatInputRequest, is ConversationEvent.Message2.ChatInputResponse, is ConversationEvent.Message2.FormRequest, is ConversationEvent.Message2.FormResponse ->
                    updateConversation(
                        (wsEvent as ConversationEvent.Message2).conversationId,
                        MessageUpdate(this, wsEvent),
                    )

                is ConversationEvent.SenderJoined -> {
                    // A missing sender name falls back to a fixed display name. Avatar and sender
                    // subtype are passed through as received.
                    val ai =
                        AgentInfo(
                            wsEvent.senderName ?: run {
                                (settingsRepository as DefaultSettingsRepository).currentSettings()
                                "Dixa"
                            },
                            wsEvent.avatarUrl,
                            wsEvent.senderSubType,
                        )
                    updateConversation(wsEvent.conversationId, SenderJoinedUpdate(ai))
                }

                is ConversationEvent.UserBanned -> reportError(ConversationErrorReason.USER_BANNED)
                is ConversationEvent.UserUnbanned -> reportError(ConversationErrorReason.USER_UNBANNED)
                is ConversationEvent.StartConversation,
                is ConversationEvent.EndConversation,
                is ConversationEvent.MessageDelivered -> Unit
                is ConversationEvent.MessageSent -> Unit
                is ConversationEvent.MessageSeen -> Unit
                is ConversationEvent.MessagingAllowed -> Unit
                is ConversationEvent.MessagingDisallowed -> Unit
                is ConversationEvent.IdentifyMe -> Unit
                is ConversationEvent.AgentUnassigned -> Unit
                is ConversationEvent.ErrorEvent -> Unit
                is ConversationEvent.Ping -> Unit
                is ConversationEvent.Pong -> Unit
                is ConversationEvent.AgentAssignmentRequested -> Unit
                is ConversationEvent.TypingStarted -> Unit
                is ConversationEvent.IdentityVerifiedEvent -> Unit
                FormSubmissionSuccessful -> Unit
            }
        }
    }

    /**
     * Stores the state first, then launches a coroutine on scope carrying the new Success or Error
     * value. Writing InitialConversationsState launches nothing.
     */
    fun updateState(newState: ConversationsState) {
        state = newState
        if (newState != InitialConversationsState) {
            if (newState is ConversationsState.Success) {
                launchCoroutine(
                    this.scope,
                    null,
                    null,
                    SuccessStateJob(this, newState, null),
                    3,
                )
            } else if (newState is ConversationsState.Error) {
                launchCoroutine(
                    this.scope,
                    null,
                    null,
                    ErrorStateJob(this, newState, null),
                    3,
                )
            }
        }
    }

    /**
     * Leaves state untouched and only launches a coroutine with the reason. handleWsEvent uses it
     * for the ban and unban events.
     */
    fun reportError(reason: ConversationErrorReason) {
        launchCoroutine(
            this.scope,
            null,
            null,
            ReportErrorJob(this, reason, null),
            3,
        )
    }

    /**
     * Applies updateFunction to the conversation with the given id, then re-splits all
     * conversations into open and previous lists by status.
     */
    fun updateConversation(
        conversationId: String,
        updateFunction: (Conversation) -> Conversation,
    ) {
        val updatedState: ConversationsState =
            when (val currentState = this.state) {
                InitialConversationsState -> currentState

                is ConversationsState.Error ->
                    ConversationsState.Error(
                        currentState.reason,
                    )

                is ConversationsState.Success -> {
                    // Previous conversations come first. For example, previous [B] and open [A, C]
                    // give [B, A, C], so updating C works on index 2.
                    val allConversations = currentState.previousConversations + currentState.openConversations
                    val targetConversation = allConversations.find { it.id == conversationId }

                    // An unknown id is logged, and the method returns before updateState, so state
                    // stays as it was and no coroutine is launched.
                    if (targetConversation == null) {
                        Logger.log(
                            "Attempt to update conversation (id=$conversationId), but it was not found",
                            null,
                            null,
                            6,
                        )
                        return
                    }

                    val index = allConversations.indexOf(targetConversation)
                    val updatedConversation = updateFunction(targetConversation)

                    val updatedAll = allConversations.toMutableList()
                    updatedAll[index] = updatedConversation

                    // Re-splitting by status moves a conversation whose status the update changed.
                    // For example, an OPEN one turned CLOSED leaves openConversations and joins
                    // previousConversations.
                    val openConversations = filterOpenConversations(updatedAll)
                    val closedConversations = filterClosedConversations(updatedAll)

                    // bulletinBoard and isCollapsed are carried over unchanged by copy.
                    currentState.copy(
                        openConversations = openConversations,
                        previousConversations = closedConversations,
                    )
                }
            }

        updateState(updatedState)
    }

    /**
     * Success holds the lists that updateConversation rebuilds; Error holds only a reason.
     */
    sealed class ConversationsState {
        data class Success(
            val openConversations: List<Conversation>,
            val previousConversations: List<Conversation>,
            val bulletinBoard: List<BulletinBoardItem>,
            val isCollapsed: Boolean,
        ) : ConversationsState()

        class Error(
            val reason: ConversationErrorReason,
        ) : ConversationsState() {
            override fun toString(): String = StringBuilderFactory.newBuilder("Error(reason=").append(reason).append(')').toString()

            /**
             * Two Errors are equal when their reasons are equal, and null or any non-Error
             * compares false. hashCode uses the same reason, so equal errors hash alike.
             */
            override fun equals(other: Any?): Boolean {
                other ?: return false
                return reason == (other as? Error)?.reason
            }

            override fun hashCode(): Int {
                return reason.hashCode()
            }
        }
    }

    /**
     * Both filters keep the input order and return new ArrayLists, leaving the input list
     * untouched.
     */
    companion object {
        @JvmStatic
        fun filterOpenConversations(conversations: List<Conversation>): ArrayList<Conversation> {
            return conversations.filterTo(ArrayList()) { it.status == ConversationStage.OPEN }
        }

        @JvmStatic
        fun filterClosedConversations(conversations: List<Conversation>): ArrayList<Conversation> {
            return conversations.filterTo(ArrayList()) { it.status == ConversationStage.CLOSED }
        }
    }
}
