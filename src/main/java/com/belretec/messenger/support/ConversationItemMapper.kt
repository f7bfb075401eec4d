/*
 * Turns one conversation event into a chat list item, or into null when the event gets no item.
 * Seen flags, send status, download state, agents and local files come from maps keyed by message
 * or agent id. Text and attachment events branch on the sender: agent, the default empty sender
 * (mapped to a sent item), or system sender. Menu, input and form requests scan the whole event
 * list for their responses to choose a locked state, and otherwise the conversation status picks
 * active or inactive. The `previous` event is used only to drop assignment requests.
 */
package com.belretec.messenger.support

import com.belretec.messenger.chat.data.download.AlreadyDownloaded
import com.belretec.messenger.chat.data.download.AttachmentDownloader

/**
 * At run time the constructor argument must be an `AttachmentDownloader`, because attachment
 * mapping casts it to that type.
 */
internal class ConversationItemMapper(
    private val attachmentDownloader: AttachmentDownloadSource
) : ItemMapper {

    /**
     * Every map lookup falls back when the id is missing: false for seen flags,
     * `MessageStatus.Unknown` with an empty string for status, and the freshly checked state for
     * downloads.
     */
    override fun mapToItem(
        sb: ConversationEvent,
        agentsById: LinkedHashMap<String, AgentInfo>,
        statusById: LinkedHashMap<String, MessageStatus>,
        systemMessageSeenById: LinkedHashMap<String, Boolean>,
        seenById: LinkedHashMap<String, Boolean>,
        currentUserId: String,
        downloadStateById: LinkedHashMap<String, DownloadState>,
        localFileById: LinkedHashMap<String, StoredFile.LocalFile>,
        events: List<ConversationEvent>,
        status: ConversationStatus,
        previous: ConversationEvent,
        fallbackSenderName: String
    ): ChatMessage? {
        // Event types without a branch give null, and so do branches whose lookup misses, so the
        // caller gets no item for them.
        return when (sb) {
            is ConversationEvent.Message2.TextMessage -> {
                val sender = sb.sender
                // The sender checks run in order, and a sender that matches none of the three
                // yields null for text events.
                when {
                    sender is ConversationEvent.Message2.Sender.AgentSender -> {
                        // `isFromCurrentUser` is true only when `timestamp2` equals
                        // `currentUserId`. A missing `timestamp21` becomes an empty string, and an
                        // agent id missing from `agentsById` leaves `agentInfo` null.
                        ChatMessage.ReceivedMessage(
                            itemUid = sb.messageId13,
                            isFromCurrentUser = sb.timestamp2 == currentUserId,
                            timestamp = sb.timestamp21 ?: "",
                            isSeen = seenById[sb.messageId13] ?: false,
                            title = sb.title,
                            text = sb.text,
                            agentInfo = agentsById[sender.agentId],
                            contentType = sb.contentType
                        )
                    }
                    // Equality with `EmptyParcelable2.DEFAULT`, not a type check, selects the sent
                    // item. Here seen comes from `systemMessageSeenById` rather than `seenById`,
                    // and `timestamp21` passes through even when null.
                    sender == EmptyParcelable2.DEFAULT -> {
                        ChatMessage.SendMessage(
                            itemUid = sb.messageId13,
                            status = statusById[sb.messageId13] ?: MessageStatus.Unknown(""),
                            isSeen = systemMessageSeenById[sb.messageId13] ?: false,
                            timestamp = sb.timestamp21,
                            text = sb.text,
                            isFromCurrentUser = sb.timestamp2 == currentUserId
                        )
                    }
                    // System senders keep their own id and subtype, and the avatar is looked up by
                    // `senderId`, so an unknown sender still gives an item, just with a null
                    // avatar.
                    sender is ConversationEvent.Message2.Sender.SystemSender -> {
                        ChatMessage.SystemReceivedMessage(
                            itemUid = sb.messageId13,
                            timestamp = sb.timestamp21 ?: "",
                            isSeen = seenById[sb.messageId13] ?: false,
                            isSender = sb.timestamp2 == currentUserId,
                            title = sb.title,
                            text = sb.text,
                            agentId = sender.senderId,
                            agentSubType = sender.subType,
                            agentAvatarUrl = agentsById[sender.senderId]?.avatarUrl,
                            contentType = sb.contentType,
                            sources = sb.sources,
                            subText = sb.subText
                        )
                    }
                    else -> null
                }
            }
            is ConversationEvent.AttachmentMessage -> {
                // The type is the first `AttachmentType` whose `mimeType` matches `contentType`
                // ignoring case, else `UNKNOWN`. For example, if an entry's `mimeType` is
                // `image/png`, a `contentType` of `IMAGE/PNG` still selects it.
                val downloadedFile =
                    StoredFile.RemoteFile(
                        name = sb.name,
                        type = AttachmentType.values().firstOrNull { it.mimeType.equals(sb.contentType, ignoreCase = true) }
                            ?: AttachmentType.UNKNOWN,
                        size = sb.size,
                        checksum = sb.checksum,
                        url = sb.url
                    )

                // The downloader is asked on every mapping: an `AlreadyDownloaded` result gives
                // `SUCCEED`, and any other result gives `NOT_STARTED`.
                val downloadState = if ((attachmentDownloader as AttachmentDownloader).checkAttachment(downloadedFile) is AlreadyDownloaded) {
                    DownloadState.SUCCEED
                } else {
                    DownloadState.NOT_STARTED
                }

                // A state already recorded in `downloadStateById` for `messageId2` wins over the
                // file check above, so a state set elsewhere is kept across remapping.
                val downloadState2 = downloadStateById[sb.messageId2] ?: downloadState

                val sender = sb.sender
                // Unlike text events, a sender matching none of these branches throws
                // `NoWhenBranchMatchedException` instead of returning null.
                when {
                    sender is ConversationEvent.Message2.Sender.AgentSender -> {
                        // Attachment items take their timestamp from `subText`, defaulting to an
                        // empty string, and agent attachments are never marked as chatbot.
                        ChatMessage.ReceivedAttachmentMessage(
                            itemUid = sb.messageId2,
                            isFromCurrentUser = sb.timestamp2 == currentUserId,
                            timestamp = sb.subText ?: "",
                            isSeen = seenById[sb.messageId2] ?: false,
                            file = downloadedFile,
                            downloadState = downloadState2,
                            agentInfo = agentsById[sender.agentId],
                            isChatbot = false
                        )
                    }
                    sender == EmptyParcelable2.DEFAULT -> {
                        // For sent attachments, a local file stored under `messageId2` replaces
                        // the remote record, and `subText` passes through even when null.
                        ChatMessage.SendAttachmentMessage(
                            itemUid = sb.messageId2,
                            status = statusById[sb.messageId2] ?: MessageStatus.Unknown(""),
                            isSeen = systemMessageSeenById[sb.messageId2] ?: false,
                            timestamp = sb.subText,
                            file = localFileById[sb.messageId2]
                                ?: downloadedFile,
                            downloadState = downloadState2,
                            isFromCurrentUser = sb.timestamp2 == currentUserId
                        )
                    }
                    sender is ConversationEvent.Message2.Sender.SystemSender -> {
                        // System-sender attachments reuse the received attachment item.
                        // `isChatbot` is true only when `subType` is exactly `chatbot`, and the
                        // agent is looked up by `senderId`.
                        ChatMessage.ReceivedAttachmentMessage(
                            itemUid = sb.messageId2,
                            isFromCurrentUser = sb.timestamp2 == currentUserId,
                            timestamp = sb.subText ?: "",
                            isSeen = seenById[sb.messageId2] ?: false,
                            file = downloadedFile,
                            downloadState = downloadState2,
                            agentInfo = agentsById[sender.senderId],
                            isChatbot = sender.subType == "chatbot"
                        )
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            is ConversationEvent.AgentAssignmentRequested ->
                if (previous is ConversationEvent.AgentAssigned || previous is ConversationEvent.SenderJoined) {
                // A request directly after an `AgentAssigned` or `SenderJoined` event gives no
                // item, so the request shows only when the preceding event is of another type.
                null
            } else {
                ChatMessage.AgentAssignmentRequested(
                    itemUid = sb.timestamp2,
                    timestamp = sb.timestamp5)
            }

            is ConversationEvent.AgentAssigned -> ChatMessage.AgentJoinedChat(
                itemUid = sb.timestamp2,
                timestamp = sb.timestamp3,
                agentInfo = AgentInfo(
                    name = sb.name,
                    avatarUrl = sb.avatarUrl,
                    agentSubType = null
                )
            )
            is ConversationEvent.SenderJoined -> {
                // `senderName` falls back to the caller's `fallbackSenderName`, and unlike the
                // `AgentAssigned` branch the sender subtype is kept.
                ChatMessage.AgentJoinedChat(
                    itemUid = sb.timestamp2,
                    timestamp = sb.timestamp,
                    agentInfo = AgentInfo(
                        name = sb.senderName ?: fallbackSenderName,
                        avatarUrl = sb.avatarUrl,
                        agentSubType = sb.senderSubType
                    )
                )
            }

            is ConversationEvent.AgentUnassigned ->
                agentsById[sb.agentId]?.let { agent ->
                    ChatMessage.AgentLeftChat(
                        itemUid = sb.timestamp2,
                        timestamp = sb.timestamp6,
                        agentInfo = agent
                    )
                }
            is ConversationEvent.Message2.ChatMenuRequest -> {
                val chatMenu = sb

                // The first `ChatMenuResponse` whose `replyToMessageWithId` equals this menu's
                // `messageId5` is taken as its answer, and later responses to the same menu are
                // ignored. The scan runs over all events for every menu mapped.
                val response = events.firstOrNull {
                    it is ConversationEvent.Message2.ChatMenuResponse &&
                            it.replyToMessageWithId == chatMenu.messageId5
                } as? ConversationEvent.Message2.ChatMenuResponse

                // A response always locks the menu with the chosen option. Without one, the menu
                // is `Active` only while the status is `OPEN` and `Inactive` for any other status.
                val menuState = response?.let {
                    ChatMessage.ChatMenu.ChatMenuState.Locked(
                        selectedOptionId = it.chosenOptionId
                    )
                } ?: if (status == ConversationStatus.OPEN) {
                    ChatMessage.ChatMenu.ChatMenuState.Active
                } else {
                    ChatMessage.ChatMenu.ChatMenuState.Inactive
                }

                // `isFromBot` needs a `SystemSender` with subtype `chatbot`; any other sender,
                // agents included, gives false.
                val isFromBot = (chatMenu.sender as? ConversationEvent.Message2.Sender.SystemSender)?.subType == "chatbot"

                // Menus are always marked as not from the current user and not the sender, with no
                // sources and no agent info.
                ChatMessage.ChatMenu(
                    itemUid = chatMenu.messageId5,
                    sources = emptyList(),
                    timestamp = chatMenu.timestamp13 ?: "",
                    isSender = false,
                    menuState = menuState,
                    seen = seenById[chatMenu.messageId5] ?: false,
                    title = chatMenu.title,
                    text = chatMenu.message,
                    isFromCurrentUser = false,
                    items = chatMenu.options,
                    isFromBot = isFromBot,
                    agentInfo = null
                )
            }
            is ConversationEvent.Message2.ChatInputRequest -> {
                val chatInput = sb

                // Matched the same way as menus, comparing `replyToMessageWithId` with
                // `messageId3` and taking the first response found.
                val response = events.firstOrNull {
                    it is ConversationEvent.Message2.ChatInputResponse &&
                            it.replyToMessageWithId == chatInput.messageId3
                } as? ConversationEvent.Message2.ChatInputResponse

                // A response locks the input with its answer. Otherwise `OPEN` status keeps it
                // `Active`, and any other status makes it `Inactive`.
                val inputState = response?.let {
                    ChatMessage.ChatInput.ChatInputState.Locked(
                        answer = it.answer
                    )
                } ?: if (status == ConversationStatus.OPEN) {
                    ChatMessage.ChatInput.ChatInputState.Active
                } else {
                    ChatMessage.ChatInput.ChatInputState.Inactive
                }

                ChatMessage.ChatInput(
                    itemUid = chatInput.messageId3,
                    sources = emptyList(),
                    timestamp = chatInput.timestamp11 ?: "",
                    isSender = false,
                    inputState = inputState,
                    seen = seenById[chatInput.messageId3] ?: false,
                    label = chatInput.label,
                    placeholder = chatInput.placeholder,
                    message = chatInput.message
                )
            }

            is ConversationEvent.TypingStarted -> {
                // Only agent or system senders can produce a typing item. The agent is looked up
                // by `timestamp2`, not by an id taken from the sender, and a miss drops the event.
                val agent = if (
                    sb.sender is ConversationEvent.Message2.Sender.AgentSender ||
                    sb.sender is ConversationEvent.Message2.Sender.SystemSender
                )
                    agentsById[sb.timestamp2] else null

                if (agent != null) {
                    ChatMessage.TypingStarted(
                        agentInfo = agent,
                        itemUid = sb.timestamp2,
                        timestamp = sb.timestamp
                    )
                } else null
            }
            is ConversationEvent.Message2.FormRequest -> {
                // The form shown is the form request being mapped
                val request: ConversationEvent.Message2.FormRequest? = sb
                if (request != null) {
                    // The first `FormResponse` and the first `SessionError` anywhere in `events`
                    // are used, and neither is matched against this request's `formId`.
                    val formResponse = events.filterIsInstance<ConversationEvent.Message2.FormResponse>().firstOrNull()
                    val sessionError = events.filterIsInstance<ConversationEvent.ErrorEvent.SessionError>().firstOrNull()

                    // A `FormSubmissionSuccessful` counts only if its `formId` equals the
                    // response's `formId`; with no response, the comparison is against null.
                    val successfulForm = events.filterIsInstance<ConversationEvent.FormSubmissionSuccessful>()
                        .find { it.formId == formResponse?.formId }

                    // Each submitted field keeps its key. No response gives an empty map, and a
                    // field with no files gets an empty file list.
                    val submittedValues = formResponse?.fields?.mapValues { (_, field) ->
                        ChatMessage.Form.FormState.FormFieldValue(
                            status = field.status,
                            label = field.label,
                            files = field.files?.map {
                                ChatMessage.Form.FormState.FormFieldValue.UploadedFile(
                                    name = it.name,
                                    type = it.contentType,
                                    size = it.size,
                                    checksum = it.checksum,
                                    url = it.url,
                                    uploadStatus = when {
                                        // A file counts as uploaded only when both its checksum
                                        // and its url are non-empty; if either one is empty, it is
                                        // marked `FailedToUpload`.
                                        it.checksum.isNotEmpty() && it.url.isNotEmpty() -> ChatMessage.Form.FormState.FormFieldValue.UploadStatus.Uploaded
                                        else -> ChatMessage.Form.FormState.FormFieldValue.UploadStatus.FailedToUpload
                                    }
                                )
                            } ?: emptyList()
                        )
                    } ?: emptyMap()

                    // Worked cases: a response plus a matching success event gives `Locked`. A
                    // response whose session error lists failed validations gives `Failure` while
                    // `OPEN` and `Idle` otherwise. A response with no such failures is `Locked`,
                    // and no response at all is `Empty`.
                    val formState = when {
                        successfulForm != null -> ChatMessage.Form.FormState.Locked(submittedValues)
                        formResponse != null -> {
                            // Failures are read only when the session error's reason is
                            // `FormSubmissionFailed`. Each one becomes a pair of field id and rule
                            // value, and any other reason yields an empty list.
                            val failures = (sessionError?.reason as? ConversationEvent.ErrorEvent.SessionError.SessionErrorReason.FormSubmissionFailed)
                                ?.failedValidations?.map {
                                    it.fieldId to it.validation.rule.value
                                } ?: emptyList()

                            if (failures.isNotEmpty()) {
                                if (status == ConversationStatus.OPEN) {
                                    // `toMap` keeps only the last rule for a field id that fails
                                    // more than one validation. For example, the pairs (email,
                                    // required) and (email, pattern) leave `pattern`.
                                    ChatMessage.Form.FormState.Failure(
                                        fields = submittedValues,
                                        failures = failures.toMap()
                                    )
                                } else {
                                    ChatMessage.Form.FormState.Idle
                                }
                            } else {
                                ChatMessage.Form.FormState.Locked(submittedValues)
                            }
                        }
                        else -> ChatMessage.Form.FormState.Empty
                    }

                    // `formType` is the `FormType` whose value equals the request's `formType`,
                    // else `DEFAULT`, and seen falls back to false when `messageId11` is absent
                    // from `seenById`.
                    ChatMessage.Form(
                        itemUid = request.messageId11,
                        timestamp = request.timestamp19,
                        seen = seenById[request.messageId11] ?: false,
                        sources = emptyList(),
                        formState = formState,
                        labels = request.labels,
                        fields = request.fields,
                        preSubmit = request.preSubmit,
                        formType = FormType.values().find { it.value == request.formType } ?: FormType.DEFAULT,
                        formId = request.formId,
                        formVersion = request.formVersion
                    )
                } else null
            }
            else -> null
        }
    }
}
