/*
 * Manages one conversation over a socket connection. It checks the socket and verification status
 * before acting. It rebuilds the conversation's displayed state from server history, locally
 * pending messages and the current state's items. It starts conversations with retries and sends
 * messages, requests and form responses under timeouts. Most send and update work runs in separate
 * coroutine classes that receive this instance. conversationStateHolder must be assigned before
 * any method that reads it runs, and every outgoing event goes through publishEvent, which feeds
 * both the socket and the all-conversations holder.
 */
package com.belretec.messenger.support

import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/**
 * Implements ChatController. socketComponent is the only outlet for status and outgoing events,
 * chatRepository supplies history, pending messages and uploads, and conversationStateMerger turns
 * single history events into chat items.
 */
internal class ChatComponent(
    private val socketComponent: SocketComponent2,
    private val chatRepository: Marker22,
    private val conversationStateMerger: ItemMapper,
    private val allConversationsStateHolder: AllConversationsStateHolder,
    private val attachmentDownloader: AttachmentDownloadSource,
    private val dispatchersProvider: CoroutineDispatchers,
    private val authComponent: AuthComponent,
): ChatController {

    /**
     * Being lateinit, reading it before assignment throws UninitializedPropertyAccessException;
     * loadConversationState, resendUnsentMessage, sendContactFormResponse, uploadAttachments and
     * the timeout path of sendConversationRequest all read it.
     */
    internal lateinit var conversationStateHolder: ConversationStore

    private var lastSyncTimestamp: Long = 0L

    private val coroutineScope = ComposeRenderer.createScope(dispatchersProvider.dispatcher + MessengerHelpers2.createDefault())

    suspend fun isSocketConnected(): Boolean {

        val createCombinedFlow = socketComponent.createCombinedFlow()
        val verificationStatus = awaitFirst(statusUpdates(createCombinedFlow)) // Waits for the current socket status.
        // Only the first emitted status is compared, and verification state is not checked here,
        // unlike in resendUnsentMessage and sendContactFormResponse.
        return verificationStatus == SocketOpen
    }

    private suspend fun resendUnsentMessage(messageId: String): Boolean {

        val createCombinedFlow = socketComponent.createCombinedFlow()
        val verificationStatus = awaitFirst(statusUpdates(createCombinedFlow)) // Waits for the current socket status.
        // Both a Connected status and VERIFICATION_SUCCEED are required; otherwise false is
        // returned before the repository is touched.
        if (verificationStatus !is SocketStatus.Connected || verificationStatus.verificationState != VerificationState.VERIFICATION_SUCCEED) { return false }

        val conversationId = conversationStateHolder.state.conversationId

        // The lookup is scoped to the conversation currently held in state, so an id pending under
        // another conversation yields false.
        val unsentMessage = chatRepository.findPendingMessage(conversationId, messageId)?.message ?: return false

        sendMessage(unsentMessage)

        // True means the pending message was handed to sendMessage and that call returned.
        return true
    }

    /**
     * Rebuilds the whole ConversationState from server history and replaces the held state in one
     * updateState call; a null history aborts with HistoryUnavailableException and leaves the
     * state untouched.
     */
    private suspend fun loadConversationState(conversationId: String) {
        val conversationEvents =
            chatRepository.fetchHistory(conversationId) ?: throw HistoryUnavailableException()

        // The pre-rebuild state is read once; its items supply seen flags, content sources, cached
        // content and delivery states that the history alone does not carry.
        val conversationState = conversationStateHolder.state

        val storedEvents = chatRepository.getPendingMessages(conversationId).map { it.message }

        // Holds the value of the last StartedEvent, or null when there is none; it is used as a
        // name fallback and is passed to the mapper as "" when null.
        val startedTimestamp = conversationEvents.filterIsInstance<ConversationEvent.StartedEvent>().lastOrNull()?.value

        // SenderJoined entries are written after AgentAssigned ones, so for a shared id the
        // SenderJoined info wins. The name falls back to startedTimestamp, then "".
        val aiResponses = LinkedHashMap<String, AgentInfo>()
        conversationEvents.filterIsInstance<ConversationEvent.AgentAssigned>().forEach {
            aiResponses[it.agentId] = AgentInfo(it.agentName, it.agentAvatar, null)
        }
        conversationEvents.filterIsInstance<ConversationEvent.SenderJoined>().forEach {
            aiResponses[it.senderId] = AgentInfo(it.senderName ?: startedTimestamp ?: "", it.senderAvatar, it.senderDetails)
        }

        // Statuses are folded in history order. Sent is set only for an unseen id, so Failed
        // followed by Sent stays Failed. Delivered and Failed always overwrite. Delivered keeps
        // the event's externalId, else an earlier Sent's, else "". Example: Sent("x") then
        // Delivered(null) gives Delivered("x").
        val deliveryStatuses = LinkedHashMap<String, MessageStatus>()
        conversationEvents.forEach {
            when (it) {
                is ConversationEvent.MessageSent -> if (deliveryStatuses[it.messageId] == null) {
                    deliveryStatuses[it.messageId] = MessageStatus.Sent(it.externalId)
                }
                is ConversationEvent.MessageDelivered -> {
                    val before = deliveryStatuses[it.messageId]
                    val serverId = it.externalId ?: (before as? MessageStatus.Sent)?.externalId ?: ""
                    deliveryStatuses[it.messageId] = MessageStatus.Delivered(serverId)
                }
                is ConversationEvent.ConversationError.MessageFailed -> {
                    deliveryStatuses[it.messageId] = MessageStatus.Failed(it.details)
                }
                else -> {}
            }
        }

        // Only true values are stored; an absent key means not seen.
        val seenStatus = LinkedHashMap<String, Boolean>()
        conversationEvents.filterIsInstance<ConversationEvent.MessageSeen>().forEach {
            seenStatus[it.messageId] = true
        }

        // Holds an id, not a date: the last AgentAssigned agentId, else the last SenderJoined
        // senderId, else null. It later keys the aiResponses lookup.
        val conversationStartDate = conversationEvents.filterIsInstance<ConversationEvent.AgentAssigned>()
            .lastOrNull()?.agentId
            ?: conversationEvents.filterIsInstance<ConversationEvent.SenderJoined>().lastOrNull()?.senderId


        // Seen flags of the current state's sent text and sent attachment items, keyed by
        // messageId, for the mapper to reuse.
        val optimisticEvents = conversationState.items.mapNotNull {
            when (it) {
                is ChatMessage.SendMessage -> it.messageId to it.seen
                is ChatMessage.SendAttachmentMessage -> it.messageId to it.seen
                else -> null
            }
        }.toMap()

        // Content sources are kept for both received and sent attachments, so rebuilt items keep
        // the source they already had.
        val optimisticEvents2 = conversationState.items.mapNotNull {
            when (it) {
                is ChatMessage.ReceivedAttachmentMessage -> it.messageId to it.contentSource
                is ChatMessage.SendAttachmentMessage -> it.messageId to it.contentSource
                else -> null
            }
        }.toMap()

        // Each pending message becomes a sent item. It reuses the delivery state of the current
        // item with the same messageId when that item is a sent kind, and otherwise falls back to
        // PendingStatus.
        val sequentialChatEvents = storedEvents.map { event ->
            val previousMessage = conversationState.items.firstOrNull { it.messageId == event.messageId }
            val deliveryStatus =
                when (previousMessage) {
                    is ChatMessage.SendMessage -> previousMessage.deliveryState
                    is ChatMessage.SendAttachmentMessage -> previousMessage.deliveryState
                    else -> null
                } ?: PendingStatus

            when (event) {
                is UnsentMessage.Attachment -> ApiAdapter.toAttachmentMessage(
                    event,
                    "",
                    deliveryStatus
                )

                is UnsentMessage.Text -> ChatMessage.SendMessage(
                    event.clientMessageId,
                    deliveryStatus,
                    false,
                    null,
                    event.text,
                    true,
                )
            }
        }

        // Only attachments whose content is already AttachmentContent.Cached are kept, so the
        // mapper can reuse that content.
        val cachedSendAttachmentContentMap = conversationState.items.mapNotNull { chatMessage ->
            when (chatMessage) {
                is ChatMessage.ReceivedAttachmentMessage ->
                    (chatMessage.content as? AttachmentContent.Cached)?.let { chatMessage.messageId to it }
                is ChatMessage.SendAttachmentMessage ->
                    (chatMessage.content as? AttachmentContent.Cached)?.let { chatMessage.messageId to it }
                else -> null
            }
        }.toMap()

        // Null when no agent or sender event exists or the id is missing from aiResponses; this
        // suppresses the satisfaction item below.
        val lastAiResponseSender = conversationStartDate?.let { aiResponses[it] }

        // The first request and the last response are used. A survey item is built only when both
        // a request and a resolved sender exist.
        val customerSatisfactionRequest = conversationEvents.filterIsInstance<ConversationEvent.Message2.CustomerSatisfactionRequest>().firstOrNull()
        val customerSatisfactionResult =
            if (customerSatisfactionRequest == null || lastAiResponseSender == null) {
                null
            } else {
                val customerSatisfactionResponse = conversationEvents.filterIsInstance<ConversationEvent.Message2.CustomerSatisfactionResponse>().lastOrNull()

                val feedback = customerSatisfactionResponse?.feedback
                ChatMessage.CustomerSatisfaction(
                    messageId = customerSatisfactionRequest.messageId,
                    parameterList = emptyList(),
                    csatState = if (customerSatisfactionResponse != null && feedback != null) {
                        ChatMessage.CustomerSatisfaction.CustomerSatisfactionState.Locked(
                            customerSatisfactionResponse.rating,
                            feedback
                        )
                    } else if (customerSatisfactionResponse != null) {
                        ChatMessage.CustomerSatisfaction.CustomerSatisfactionState.Responded(customerSatisfactionResponse.rating)
                    } else {
                        CustomerSatisfactionPending
                    },
                    seen = seenStatus[customerSatisfactionRequest.messageId] == true,
                    csatEnabled = customerSatisfactionRequest.csatEnabled,
                    csatCallToAction = customerSatisfactionRequest.csatCallToAction,
                    aiResponseSenderInfo = lastAiResponseSender,
                    agentScoreQuestion = customerSatisfactionRequest.agentScoreQuestion,
                    botScoreQuestion = customerSatisfactionRequest.botScoreQuestion,
                    hideOpenComment = customerSatisfactionRequest.hideOpenComment,
                    csatCommentOptions = customerSatisfactionRequest.csatCommentOptions,
                )
            }

        // Unlike the survey, the contact form needs only a request. It is Locked with the last
        // response's deviceId, name and email, or ContactFormPending when no response exists.
        val contactFormRequest = conversationEvents.filterIsInstance<ConversationEvent.Message2.ContactFormRequest>().firstOrNull()
        val contactFormResult = if (contactFormRequest == null) null else {
            val contactFormResponse = conversationEvents.filterIsInstance<ConversationEvent.Message2.ContactFormResponse>().lastOrNull()

            ChatMessage.ContactForm(
                messageId = contactFormRequest.messageId,
                parameterList = emptyList(),
                contactFormState = if (contactFormResponse != null) {
                    ChatMessage.ContactForm.ContactFormState.Locked(
                        contactFormResponse.deviceId,
                        contactFormResponse.name,
                        contactFormResponse.email
                    )
                } else {
                    ContactFormPending
                },
                seen = seenStatus[contactFormRequest.messageId] == true,
                contactFormCallToActionMessage = contactFormRequest.callToActionMessage
            )
        }

        val endedEvent = conversationEvents.filterIsInstance<ConversationEvent.ConversationEnded>().lastOrNull()
        // Only the last ConversationEnded counts: none gives OPEN, TERMINAL kind gives
        // TERMINAL_CLOSE, and any other kind gives CLOSED.
        val endedState = when {
            endedEvent == null -> ConversationStatus.OPEN
            endedEvent.kind == ConversationEndKind.TERMINAL -> ConversationStatus.TERMINAL_CLOSE
            else -> ConversationStatus.CLOSED
        }

        val lastMessagingEvent = conversationEvents.lastOrNull {
            it is ConversationEvent.MessagingAllowed || it is ConversationEvent.MessagingDisallowed
        }
        // The latest of the allow/disallow events decides; with neither in history messaging
        // counts as not allowed.
        val isMessagingAllowed = lastMessagingEvent is ConversationEvent.MessagingAllowed

        val lastBannedEvent = conversationEvents.lastOrNull {
            it is ConversationEvent.UserBanned || it is ConversationEvent.UserUnbanned
        }
        // The latest ban/unban event decides; with neither the user counts as not banned.
        val isUserBanned = lastBannedEvent is ConversationEvent.UserBanned

        // Only these event kinds become chat items; every other event still reaches the mapper
        // through allEvents.
        val mappedEvents = conversationEvents.filter {
            it is ConversationEvent.Message2 ||
                    it is ConversationEvent.AgentAssignmentRequested ||
                    it is ConversationEvent.AgentUnassigned ||
                    it is ConversationEvent.AgentAssigned ||
                    it is ConversationEvent.SenderJoined
        }

        val lastEvent = mappedEvents.lastOrNull()
        val lastEventDate = lastEvent?.timestamp2

        // Every item receives as previousEventDate the timestamp of its own predecessor in the
        // mapped events. nextEvent is looked up in mappedEvents
        // by the same index, so it is the next unfiltered event even when mapEvent returns null
        // for it.
        val mappedItems = mappedEvents.mapIndexed { currentIdx, currentEvent ->
            conversationStateMerger.mapEvent(
                conversationEvent = currentEvent,
                agentInfoByAgentMessageIds = aiResponses,
                deliveryStatuses = deliveryStatuses,
                optimisticEvents = optimisticEvents,
                seenStatus = seenStatus,
                previousEventDate = mappedEvents.getOrNull(currentIdx - 1)?.timestamp2,
                optimisticAttachmentContentSources = optimisticEvents2,
                cachedSendAttachmentContentMap = cachedSendAttachmentContentMap,
                allEvents = conversationEvents,
                conversationStatus = endedState,
                nextEvent = mappedEvents.getOrNull(currentIdx + 1),
                conversationStartDate = startedTimestamp ?: "",
            )
        }.filterNotNull()

        // Only received kinds with seen false count as unread; sent items never open the divider.
        val mappedItemsWithNewUnreadMessages = mappedItems.filter {
            when (it) {
                is ChatMessage.ReceivedAttachmentMessage -> !it.seen
                is ChatMessage.ReceivedMessage -> !it.seen
                is ChatMessage.SystemReceivedMessage -> !it.seen
                else -> false
            }
        }
        val firstUnreadMessage = mappedItemsWithNewUnreadMessages.firstOrNull()
        // When nothing is unread, firstOrNull is null and indexOf returns -1, because
        // filterNotNull left no null in mappedItems.
        val firstUnreadMessageIndex = mappedItems.indexOf(firstUnreadMessage)

        // Insert a "New unread messages" divider.
        val mappedItemsWithNewUnreadMessageDivider = if (firstUnreadMessageIndex != -1) {
            // The divider takes the first unread item's timestamp and is inserted at its index,
            // pushing it one place down. Example: [A, B, C] with C first unread gives [A, B,
            // divider, C].
            val timeStamp = mappedItems[firstUnreadMessageIndex].timestamp
            mappedItems.toMutableList().apply {
                add(
                    firstUnreadMessageIndex,
                    ChatMessage.NewUnreadMessages(timeStamp)
                )

                // After the insert, index - 1 is the item just before the divider; at index 0
                // getOrNull returns null and nothing is replaced.
                when (val previousItem = this.getOrNull(firstUnreadMessageIndex - 1)) {
                    is ChatMessage.ReceivedMessage -> {
                        val trimEnd: ChatMessage.ReceivedMessage = previousItem.copy()
                        this[firstUnreadMessageIndex - 1] = trimEnd
                    }
                    is ChatMessage.SystemReceivedMessage -> {
                        val trimEnd: ChatMessage.SystemReceivedMessage = previousItem.copy()
                        this[firstUnreadMessageIndex - 1] = trimEnd
                    }
                    is ChatMessage.ReceivedAttachmentMessage -> {
                        val trimEnd: ChatMessage.ReceivedAttachmentMessage = previousItem.copy()
                        this[firstUnreadMessageIndex - 1] = trimEnd
                    }
                    else -> {
                    }
                }
            }
        } else {
            // No unread messages / system messages - no divider;
            mappedItems
        }

        // Pending messages always follow the history items, so they sit after any unread divider
        // at the end of the list.
        val mappedEventsWithDeliveryItem = mappedItemsWithNewUnreadMessageDivider + sequentialChatEvents

        // The contact form comes before the satisfaction item, and listOfNotNull drops whichever
        // was not built.
        val itemsWithContactForm = mappedEventsWithDeliveryItem + listOfNotNull(contactFormResult, customerSatisfactionResult)

        // Only conversationId and extras are carried over from the old state; every other field
        // comes from this rebuild.
        val newState = ConversationState(
            conversationState.conversationId, itemsWithContactForm,
            startedTimestamp,
            conversationStartDate,
            aiResponses,
            endedState,
            isMessagingAllowed,
            conversationState.extras,
            isUserBanned
        )

        with(conversationStateHolder) {
            updateState(newState)
        }
    }

    /**
     * Returns whatever runWhenVerified returns for the first successful attempt. A timeout is also
     * caught, since TimeoutCancellationException is an Exception. The delay runs after the third
     * failure too, so the worst case is about 3 × (10 s + 1 s) = 33 s before
     * ConversationStartException.
     */
    private suspend fun startConversationWithRetry(conversationId: String): Any? {
        // Three attempts are made; after a failed attempt the next one starts after 1000 ms.
        repeat(3) {
            try {
                val startBlock = StartConversationCoroutine(this@ChatComponent, conversationId)
                // Starting runs only while verification has succeeded.
                val allowedStates = listOf(VerificationState.VERIFICATION_SUCCEED)
                return withTimeout(10000L) {
                    socketComponent.runWhenVerified(startBlock, allowedStates)
                }
            } catch (e : Exception){
                Logger.error("Failed to start a new conversation: ", throwable = e)
                delay(1000L)
            }
        }

        throw ConversationStartException()
    }

    suspend fun sendMessage(message: UnsentMessage) {
        // The send logic lives in SendMessageCoroutine, run on the provider's dispatcher.
        withContext(dispatchersProvider.dispatcher, SendMessageCoroutine(this, message))
    }

    private suspend fun sendWithTimeout(
        request: OutgoingRequest,
        primaryHandler: ResponseHandler,
        secondaryHandler: ResponseHandler,
        payload: OutgoingPayload,
        onTimeout: TimeoutHandler,
        timeoutMillis: Long
    ) {
        // Two flags let a response on either handler count as an answer.
        val primaryReceived = ResponseFlag()
        val secondaryReceived = ResponseFlag()
        try {
            withTimeout(
                timeoutMillis,
                SendWithTimeoutCoroutine(request, primaryHandler, this, primaryReceived, payload, secondaryHandler, secondaryReceived, onTimeout)
            )
        } catch (e: TimeoutCancellationException) {
            // onTimeout runs only if, when the timeout fires, neither flag reports a received
            // response.
            if (primaryReceived.received || secondaryReceived.received) return
            onTimeout.invoke()
        }
    }

    suspend fun handleConversationUpdate(update: ChatAction) {
        // The update is handled by ConversationUpdateCoroutine on the provider's dispatcher.
        withContext(dispatchersProvider.dispatcher, ConversationUpdateCoroutine(update, this))
    }

    private suspend fun requestWithTimeout(
        id: String,
        request: PendingRequest,
        listener: ResponseListener,
        onTimeout: TimeoutCallback?,
        timeoutMillis: Long
    ) {
        val responseFlag = ResponseFlag()
        try {
            // Same timeout pattern as sendWithTimeout, but with a single flag and an optional
            // onTimeout.
            withTimeout(timeoutMillis, RequestCoroutine(this, request, id, responseFlag, listener))
        } catch (e: TimeoutCancellationException) {
            if (responseFlag.received) return
            onTimeout?.invoke()
        }
    }

    suspend fun sendConversationRequest(
        conversationId: String,
        action: Function1<Any?, Unit>,
        callback: Function1<Any?, Unit>? = null,
        onTimeout: Function0<Unit>? = null,
        timeoutMillis: Long = 10000L
    ) {
        val responseFlag = ResponseFlag()
        try {
            // The default timeout is 10000 ms.
            withTimeout(timeoutMillis, ConversationRequestCoroutine(this, action, conversationId, responseFlag, callback))
        } catch (e: TimeoutCancellationException) {
            // A response that arrived before the timeout suppresses both timeout reactions.
            if (responseFlag.received) return
            if (onTimeout != null) {
                onTimeout.invoke()
            } else {
                // With no onTimeout supplied, the fallback is to update the state holder's
                // delivery state, keyed by the conversationId argument.
                with(conversationStateHolder){ updateDeliveryState(conversationId) }
            }
        }
    }

    /**
     * Uploads the attachment and sends it.
     */
    private suspend fun uploadAttachments(sendAttachmentMessage: UnsentMessage.Attachment, conversationId: String) {
        try {
            val attachmentToUpload = sendAttachmentMessage.attachment
            // One upload may yield several results; each is added to state and published
            // separately.
            val uploadedAttachments = chatRepository.uploadAttachment(attachmentToUpload.uri)

            uploadedAttachments.forEach { attachmentInfo ->

                conversationStateHolder.addMessage(
                    sendAttachmentMessage,
                    attachmentInfo.checksum,
                    UploadedStatus
                )

                // Send the uploaded attachment.
                val event = ApiAdapter.toAttachmentEvent(sendAttachmentMessage, conversationId, attachmentInfo.url, attachmentInfo.checksum)

                publishEvent(event)

            }
        } catch (e: Exception) {
            // Any failure, in the upload or in the loop, marks the message's delivery state and is
            // logged, not rethrown; events published before the failure stay sent.
            conversationStateHolder.updateDeliveryState(sendAttachmentMessage.clientMessageId)
            Logger.error("Failed to upload the attachment. Error = ", throwable = e)
        }
    }

    /**
     * Sends the response to the Contact Form.
     */
    private suspend fun sendContactFormResponse(contactFormResponse: ChatAction.ContactFormSubmission) {

        // Requires the same Connected plus VERIFICATION_SUCCEED status as resendUnsentMessage
        // before anything is sent.
        val result = awaitFirst(statusUpdates(socketComponent.createCombinedFlow()))

        if (result is SocketStatus.Connected && result.verificationState == VerificationState.VERIFICATION_SUCCEED) {
            // Publish the contact form response event.
            val conversationId = conversationStateHolder.state.conversationId
            val eventListener = conversationId.let {
                ConversationEvent.Message2.ContactFormResponse(
                    it,
                    contactFormResponse.messageId,
                    EmptyParcelable2.DEFAULT,
                    message = null,
                    timestamp = contactFormResponse.timestamp,
                    deviceId = contactFormResponse.deviceId,
                    name = contactFormResponse.name,
                    email = contactFormResponse.email
                )
            }
            publishEvent(eventListener)

            // Identity verification runs only when both email and name are non-null and non-empty,
            // and it receives the trimmed values.
            if (contactFormResponse.email?.isNotEmpty() == true && contactFormResponse.name?.isNotEmpty() == true) {
                with(authComponent) { sendIdentityVerification(
                    contactFormResponse.email.trim(),
                    contactFormResponse.name.trim()
                ) }
            }
        } else {
            // Not connected or not verified: the response is dropped with only a warning, and no
            // retry is made.
            Logger.warn("ChatComponent - unable to send ContactFormResponse - not connected")
        }
    }

    fun publishEvent(event: ConversationEvent) {
        // The event is passed to the socket first and then to allConversationsStateHolder, so the
        // shared holder sees every event published through this method.
        with(socketComponent) { sendMessage(event) }
        with(allConversationsStateHolder) { handleWsEvent(event) }
    }
}
