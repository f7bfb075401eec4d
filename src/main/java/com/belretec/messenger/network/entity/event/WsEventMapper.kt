/*
 * Converts conversation events between the domain ConversationEvent model and the WsEventDto wire
 * classes, in two independent directions. toWsEventDto builds wire objects for the events the SDK
 * emits, such as identification, messages, receipts, pings and typing. toOutgoingEvent rebuilds
 * domain events from wire objects such as agent assignment, receipts, bans and command failures.
 * Both are exhaustive when expressions with no else branch, so a new subtype of either hierarchy
 * must be placed in one of their arms before the code compiles, and each function throws
 * IllegalStateException through error() for the types that only travel the other way. Wire codes
 * and kinds are strings matched against enum value properties, with a named fallback when nothing
 * matches.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.support.AnonymousIdentity
import com.belretec.messenger.support.ClaimState
import com.belretec.messenger.support.CommandErrorCode
import com.belretec.messenger.support.ConversationEndKind
import com.belretec.messenger.support.ConversationEvent
import com.belretec.messenger.support.ConversationEvent.AgentAssigned
import com.belretec.messenger.support.ConversationEvent.AgentAssignmentRequested
import com.belretec.messenger.support.ConversationEvent.AgentUnassigned
import com.belretec.messenger.support.ConversationEvent.ConversationEnded
import com.belretec.messenger.support.ConversationEvent.ConversationStarted
import com.belretec.messenger.support.ConversationEvent.ErrorEvent
import com.belretec.messenger.support.ConversationEvent.ErrorEvent.SessionError
import com.belretec.messenger.support.ConversationEvent.ErrorEvent.SessionError.SessionErrorReason.FormSubmissionFailed
import com.belretec.messenger.support.ConversationEvent.ErrorEvent.SessionError.SessionErrorReason.IdentificationRequired
import com.belretec.messenger.support.ConversationEvent.FormSubmissionSuccessful
import com.belretec.messenger.support.ConversationEvent.MessageDelivered
import com.belretec.messenger.support.ConversationEvent.MessageSeen
import com.belretec.messenger.support.ConversationEvent.MessageSent
import com.belretec.messenger.support.ConversationEvent.MessagingAllowed
import com.belretec.messenger.support.ConversationEvent.MessagingDisallowed
import com.belretec.messenger.support.ConversationEvent.Pong
import com.belretec.messenger.support.ConversationEvent.SenderJoined
import com.belretec.messenger.support.ConversationEvent.TypingStarted
import com.belretec.messenger.support.ConversationEvent.UserBanned
import com.belretec.messenger.support.ConversationEvent.UserUnbanned
import com.belretec.messenger.support.EmptyParcelable
import com.belretec.messenger.support.IdentifyType
import com.belretec.messenger.support.IdentityNotVerifiedReason
import com.belretec.messenger.support.IdentityVerificationFailedReason
import com.belretec.messenger.support.IdentityVerifiedEvent
import com.belretec.messenger.support.ConversationEvent.Message2.Sender.UserSender
import com.belretec.messenger.support.ValidationRule2
import com.belretec.messenger.support.ValidationRule

/**
 * Maps a domain event to its wire object, with one arm per event kind. Kinds the SDK emits get a
 * DTO built from the event's own fields; the last arm lists the kinds it only receives and throws
 * IllegalStateException for them, so callers must pass only events the client sends.
 */
internal fun ConversationEvent.toWsEventDto(): WsEventDto {
    return when (this) {
        is ConversationEvent.IdentifyMe -> {
            // The identity kind picks the payload's type string. Claimed sends "claim" with name
            // and email, the anonymous identity sends "anonymous" with nothing else, and Verified
            // sends "verified-jwe" with only the token, passed by name so the other payload fields
            // keep their defaults.
            WsEventDto.IdentifyMe(
                payload = when (type) {
                    is IdentifyType.Claimed ->
                        type.run { WsEventDto.IdentifyMe.Payload("claim", name, email) }

                    AnonymousIdentity ->
                        WsEventDto.IdentifyMe.Payload("anonymous")

                    is IdentifyType.Verified ->
                        type.run { WsEventDto.IdentifyMe.Payload("verified-jwe", token = token) }
                }
            )
        }

        is ConversationEvent.MessageDelivered -> {
            // Delivered receipt: message id, conversation id and timestamp are copied unchanged.
            WsEventDto.MessageDelivered(
                payload = WsEventDto.MessageDelivered.Payload(
                    messageId = messageId,
                    conversationId = conversationId,
                    timestamp = timestamp,
                )
            )
        }

        is ConversationEvent.MessageSent -> {
            // Sent receipts are built exactly like delivered receipts, only wrapped in a different
            // DTO.
            WsEventDto.MessageSent(
                payload = WsEventDto.MessageSent.Payload(
                    messageId = messageId,
                    conversationId = conversationId,
                    timestamp = timestamp,
                )
            )
        }

        is ConversationEvent.StartConversation -> {
            // Only origin and language come from the event; the third payload argument is always
            // null when starting a conversation.
            WsEventDto.StartConversation(
                payload = WsEventDto.StartConversation.Payload(origin, language, null)
            )
        }

        is ConversationEvent.EndConversation -> {
            // Ending sends only the conversation id, with the second payload argument always null.
            WsEventDto.EndConversation(
                payload = WsEventDto.EndConversation.Payload(conversationId, null)
            )
        }

        is ConversationEvent.Message2.TextMessage,
        is ConversationEvent.Message2.AttachmentMessage,
        is ConversationEvent.Message2.CustomerSatisfactionResponse,
        is ConversationEvent.Message2.FormResponse,
        is ConversationEvent.Message2.ContactFormResponse,
        is ConversationEvent.Message2.ChatMenuResponse,
        is ConversationEvent.Message2.ChatInputResponse -> {
            // Both values are declared without initializers and must be assigned exactly once in
            // every arm of the inner when, which Kotlin's definite-assignment check enforces; an
            // arm that skips either one stops the DeliverMessage construction below from
            // compiling.
            val senderDto: ConversationEvent.Message2.Sender
            val payloadDto: WsEventDto.DeliverMessage.Payload

            // Narrows the receiver so the inner when covers every message kind
            this as ConversationEvent.Message2
            when (this) {
                is ConversationEvent.Message2.AttachmentMessage -> {
                    // Attachment and text messages keep the sender carried by the event, so they
                    // can go out as agent, user or system; every response kind below is always
                    // sent as UserSender regardless of the event.
                    senderDto = sender
                    // The event's type field becomes the attachment's contentType, while name,
                    // size, checksum and url are copied as they are.
                    payloadDto = WsEventDto.DeliverMessage.Payload.Attachment(
                        messageId = messageId,
                        conversationId = conversationId,
                        timestamp = timestamp,
                        content = WsEventDto.DeliverMessage.Payload.Attachment.Content(
                            name = name,
                            size = size,
                            contentType = type,
                            checksum = checksum,
                            url = url,
                        ),
                    )
                }

                is ConversationEvent.Message2.ChatInputRequest -> error("SDK can't send $this")
                is ConversationEvent.Message2.ChatInputResponse -> {
                    senderDto = UserSender
                    // Chat input, chat menu, contact form and form responses all send a null
                    // timestamp, whereas attachment, text and satisfaction responses pass the
                    // event's own timestamp. Each response names the message it answers through
                    // replyToMessageId.
                    payloadDto = WsEventDto.DeliverMessage.Payload.ChatInputResponse(
                        messageId = messageId,
                        conversationId = conversationId,
                        timestamp = null,
                        content = WsEventDto.DeliverMessage.Payload.ChatInputResponse.Content(
                            replyToMessageId = replyToMessageId,
                            answer = answer,
                        )
                    )
                }

                is ConversationEvent.Message2.ChatMenuRequest -> error("SDK can't send $this")
                is ConversationEvent.Message2.ChatMenuResponse -> {
                    senderDto = UserSender
                    // The chosen menu entry travels only as its option id, not as its label.
                    payloadDto = WsEventDto.DeliverMessage.Payload.ChatMenuResponse(
                        messageId = messageId,
                        conversationId = conversationId,
                        timestamp = null,
                        content = WsEventDto.DeliverMessage.Payload.ChatMenuResponse.Content(
                            replyToMessageId = replyToMessageId,
                            chosenOptionId = chosenOptionId,
                        )
                    )
                }

                is ConversationEvent.Message2.ContactFormRequest -> error("SDK can't send $this")
                is ConversationEvent.Message2.ContactFormResponse -> {
                    senderDto = UserSender
                    // Contact form answers are sent flat, with message, email and name sitting
                    // beside replyToMessageId in the content.
                    payloadDto = WsEventDto.DeliverMessage.Payload.ContactFormResponse(
                        messageId = messageId,
                        conversationId = conversationId,
                        timestamp = null,
                        content = WsEventDto.DeliverMessage.Payload.ContactFormResponse.Content(
                            replyToMessageId = replyToMessageId,
                            message = message,
                            email = email,
                            name = name,
                        )
                    )
                }

                is ConversationEvent.Message2.CustomerSatisfactionRequest -> error("SDK can't send $this")
                is ConversationEvent.Message2.CustomerSatisfactionResponse -> {
                    senderDto = UserSender
                    // Score and comment are passed through unchanged, and this is the only
                    // response kind here that keeps the event's timestamp.
                    payloadDto = WsEventDto.DeliverMessage.Payload.CustomerSatisfactionResponse(
                        messageId = messageId,
                        conversationId = conversationId,
                        timestamp = timestamp,
                        content = WsEventDto.DeliverMessage.Payload.CustomerSatisfactionResponse.Content(
                            replyToMessageId = replyToMessageId,
                            score = score,
                            comment = comment,
                        )
                    )
                }

                is ConversationEvent.Message2.FormRequest -> error("SDK can't send $this")
                is ConversationEvent.Message2.FormResponse -> {
                    senderDto = UserSender
                    // Form fields keep their map keys. For each field the status value is looked
                    // up among FormFieldType constants by their value property; a null status or a
                    // value matching no constant yields a null type instead of failing. The
                    // field's label is sent as its value, and a null file list stays null rather
                    // than becoming empty. For example, a field with no status and label "x" is
                    // sent as type null, value "x", files null.
                    payloadDto = WsEventDto.DeliverMessage.Payload.FormResponse(
                        messageId = messageId,
                        conversationId = conversationId,
                        timestamp = null,
                        content = WsEventDto.DeliverMessage.Payload.FormResponse.Content(
                            replyToMessageId = replyToMessageId,
                            id = id,
                            formVersion = formVersion,
                            fields = fields.mapValues { field ->
                                WsEventDto.DeliverMessage.Payload.FormResponse.ResponseField(
                                    type = field.value.status?.value?.let { t ->
                                        FormFieldType.values().firstOrNull { it.value == t }
                                    },
                                    value = field.value.label,
                                    files = field.value.files?.map { file ->
                                        WsEventDto.DeliverMessage.Payload.FormResponse.File(
                                            checksum = file.checksum,
                                            size = file.size,
                                            url = file.url,
                                            contentType = file.contentType,
                                            name = file.name
                                        )
                                    }
                                )
                            },
                        ),
                    )
                }

                is ConversationEvent.Message2.TextMessage -> {
                    senderDto = sender
                    // The event's type becomes the text content's contentType, sent alongside
                    // title and text.
                    payloadDto = WsEventDto.DeliverMessage.Payload.Text(
                        messageId = messageId,
                        conversationId = conversationId,
                        timestamp = timestamp,
                        content = WsEventDto.DeliverMessage.Payload.Text.Content(
                            contentType = type,
                            title = title,
                            text = text,
                        )
                    )
                }
            }

            // Converts the chosen domain sender to its wire form: an agent keeps its agentId, a
            // system sender keeps id and subType, and the user sender becomes a fresh User() with
            // no fields. The TypingStarted arm of toOutgoingEvent performs the reverse mapping.
            WsEventDto.DeliverMessage(
                sender = when (senderDto) {
                    is ConversationEvent.Message2.Sender.AgentSender -> WsEventDto.DeliverMessage.Sender.Agent(agentId = senderDto.agentId)
                    UserSender -> WsEventDto.DeliverMessage.Sender.User()
                    is ConversationEvent.Message2.Sender.SystemSender ->
                        WsEventDto.DeliverMessage.Sender.System(id = senderDto.id, subType = senderDto.subType)
                },
                payload = payloadDto,
            )
        }

        is ConversationEvent.MessageSeen -> {
            // Seen receipt, built the same way as the delivered and sent receipts.
            WsEventDto.MessageSeen(
                payload = WsEventDto.MessageSeen.Payload(
                    messageId = messageId,
                    conversationId = conversationId,
                    timestamp = timestamp
                )
            )
        }

        is ConversationEvent.Ping -> {
            // The ping carries only its event id; the matching Pong coming back carries the
            // same id.
            WsEventDto.Ping(id = eventId)
        }

        is ConversationEvent.TypingStarted -> {
            // Typing from the SDK is always reported with a User sender and a null timestamp; only
            // the conversation id comes from the event.
            WsEventDto.TypingStarted(
                sender = WsEventDto.DeliverMessage.Sender.User(),
                payload = WsEventDto.TypingStarted.Payload(conversationId = conversationId, timestamp = null)
            )
        }

        is ConversationEvent.AgentAssignmentRequested,
        is ConversationEvent.AgentAssigned,
        is ConversationEvent.AgentUnassigned,
        is ConversationEvent.ConversationEnded,
        is ConversationEvent.ConversationStarted,
        is ConversationEvent.MessagingAllowed,
        is ConversationEvent.MessagingDisallowed,
        is ConversationEvent.Message2.CustomerSatisfactionRequest,
        is ConversationEvent.Message2.ContactFormRequest,
        is ConversationEvent.Message2.ChatMenuRequest,
        is ConversationEvent.Message2.ChatInputRequest,
        is ConversationEvent.Message2.FormRequest,
        is ConversationEvent.ErrorEvent,
        is ConversationEvent.SenderJoined,
        is ConversationEvent.Pong,
        is ConversationEvent.UserBanned,
        is ConversationEvent.UserUnbanned,
        is ConversationEvent.FormSubmissionSuccessful,
        IdentityVerifiedEvent -> error("Class $this should implement IBaseOutgoingDto for unwrapping")
    }
}

/**
 * Rebuilds a domain event from a wire object, one arm per DTO kind. The return type is nullable,
 * but every arm here builds an event or throws, except DeliverMessage, whose result comes from
 * toMessage(). Ids and timestamps are copied as they are, with no arm checking them, and the final
 * arm throws IllegalStateException for the DTOs the SDK only sends. The suppression silences the
 * complexity warning this long when triggers.
 */
@Suppress("CyclomaticComplexMethod")
internal fun WsEventDto.toOutgoingEvent(): ConversationEvent? {
    return when (this) {
        is WsEventDto.AgentAssignmentRequested -> {
            AgentAssignmentRequested(conversationId = payload.conversationId, timestamp = payload.timestamp)
        }

        is WsEventDto.AgentAssigned -> {
            // Agent id, name, avatar URL, timestamp and conversation id are all copied from the
            // payload with no renaming.
            AgentAssigned(
                id = payload.id,
                name = payload.name,
                avatarUrl = payload.avatarUrl,
                timestamp = payload.timestamp,
                conversationId = payload.conversationId,
            )
        }

        is WsEventDto.AgentUnassigned -> {
            // The wire field agentId is renamed to unassignedAgentId in the domain event.
            AgentUnassigned(
                conversationId = payload.conversationId,
                timestamp = payload.timestamp,
                unassignedAgentId = payload.agentId,
            )
        }

        is WsEventDto.ConversationEnded -> {
            // The end kind is read from the DTO's own kind property rather than from the payload,
            // and matched against ConversationEndKind by value. A null kind or one no constant
            // carries falls back to NON_TERMINAL, so an unrecognised kind never throws.
            ConversationEnded(
                conversationId = payload.conversationId,
                reason = ConversationEndKind.values().firstOrNull { it.value == kind } ?: ConversationEndKind.NON_TERMINAL,
                timestamp = payload.timestamp,
            )
        }

        is WsEventDto.ConversationStarted -> {
            // The wire field organizationName becomes orgName in the domain event.
            ConversationStarted(
                conversationId = payload.conversationId,
                timestamp = payload.timestamp,
                orgName = payload.organizationName,
            )
        }

        is WsEventDto.DeliverMessage -> toMessage()

        is WsEventDto.IdentityVerified -> IdentityVerifiedEvent

        is WsEventDto.MessageDelivered -> {
            MessageDelivered(
                conversationId = payload.conversationId,
                timestamp = payload.timestamp,
                messageId = payload.messageId,
            )
        }

        is WsEventDto.MessageSent -> {
            MessageSent(
                conversationId = payload.conversationId,
                messageId = payload.messageId,
                timestamp = payload.timestamp
            )
        }

        is WsEventDto.MessagingAllowed -> {
            // Messaging allowed and disallowed events carry only a conversation id and a
            // timestamp.
            MessagingAllowed(
                conversationId = payload.conversationId,
                timestamp = payload.timestamp
            )
        }

        is WsEventDto.MessagingDisallowed -> {
            MessagingDisallowed(
                conversationId = payload.conversationId,
                timestamp = payload.timestamp
            )
        }

        is WsEventDto.MessageSeen -> {
            MessageSeen(
                conversationId = payload.conversationId,
                timestamp = payload.timestamp,
                messageId = payload.messageId,
            )
        }

        is WsEventDto.CommandExecutionFailed -> {
            // run makes the payload's fields readable unqualified, so conversationId, errorCode,
            // kind, commandId and failedValidations below all come from the payload. A non-null
            // conversationId makes this a conversation error; otherwise it is a session error. In
            // both cases commandId is returned as clientGeneratedId.
            payload.run {
                if (conversationId != null) {
                    // errorCode is matched against CommandErrorCode values, and a null or unknown
                    // code becomes UNKNOWN. Conversation errors carry no validation details or
                    // claim state.
                    ErrorEvent.ConversationError(
                        conversationId = conversationId,
                        timestamp = timestamp,
                        cause = CommandErrorCode.values().firstOrNull { it.value == errorCode } ?: CommandErrorCode.UNKNOWN,
                        clientGeneratedId = commandId,
                    )
                } else {
                    // Session errors choose their cause by exact, case-sensitive comparison of
                    // errorCode with four strings; any other code, including null, yields
                    // EmptyParcelable. For identification-required, kind picks the claim state:
                    // "CLAIMED" and "VERIFIED" map directly, and anything else, including null or
                    // a lowercase "claimed", becomes ANONYMOUS. The two identity failure codes map
                    // to parameterless reasons.
                    SessionError(
                        clientGeneratedId = commandId,
                        timestamp = timestamp,
                        cause = when (errorCode) {
                            "form-submission-failed" -> FormSubmissionFailed(
                                reasons = failedValidations?.map { response ->
                                    FormSubmissionFailed.FailedValidation(
                                        fieldId = response.fieldId,
                                        type = ValidationRule.values().firstOrNull { it.value == response.type } ?: ValidationRule.UNKNOWN,
                                        validation = response.validation.run {
                                            // Each wire validation maps to its matching rule,
                                            // keeping its error message and limit or pattern. An
                                            // unknown validation type becomes
                                            // ValidationRule.UNKNOWN, and absent failedValidations
                                            // become an empty list.
                                            when (this) {
                                                is WsEventDto.DeliverMessage.Payload.FormRequest.Validation.MaxSingleFileSize ->
                                                    ValidationRule2.MaxSingleFileSizeRule(errorMessage, limit)
                                                is WsEventDto.DeliverMessage.Payload.FormRequest.Validation.MaxTextSize ->
                                                    ValidationRule2.MaxTextSizeRule(errorMessage, limit)
                                                is WsEventDto.DeliverMessage.Payload.FormRequest.Validation.MaxTotalFilesSize ->
                                                    ValidationRule2.MaxTotalFileSizeRule(errorMessage, limit)
                                                is WsEventDto.DeliverMessage.Payload.FormRequest.Validation.MimeTypes ->
                                                    ValidationRule2.MimeTypesRule(errorMessage, validMimeTypes)
                                                is WsEventDto.DeliverMessage.Payload.FormRequest.Validation.Regex ->
                                                    ValidationRule2.RegexRule(errorMessage, value)
                                                is WsEventDto.DeliverMessage.Payload.FormRequest.Validation.Required ->
                                                    ValidationRule2.RequiredRule(errorMessage)
                                            }
                                        }
                                    )
                                } ?: emptyList()
                            )
                            "identification-required" -> IdentificationRequired(
                                state = when (kind) {
                                    "CLAIMED" -> ClaimState.CLAIMED
                                    "VERIFIED" -> ClaimState.VERIFIED
                                    else -> ClaimState.ANONYMOUS
                                }
                            )
                            "identity-not-verified" -> IdentityNotVerifiedReason
                            "identity-verification-failed" -> IdentityVerificationFailedReason
                            else -> EmptyParcelable
                        },
                    )
                }
            }
        }

        is WsEventDto.Pong -> {
            Pong(eventId = id)
        }

        is WsEventDto.SenderJoined -> {
            // The sender's subtype becomes the role. Sender name and avatar come from the payload
            // itself, not from the nested sender object.
            SenderJoined(
                conversationId = payload.conversationId,
                timestamp = payload.timestamp,
                id = payload.sender.id,
                role = payload.sender.subType,
                senderName = payload.senderName,
                avatar = payload.avatar,
            )
        }

        is WsEventDto.TypingStarted -> {
            // Reverse of the sender mapping in toWsEventDto: agent and system senders keep their
            // ids, and any wire User becomes the UserSender value, which carries no fields.
            TypingStarted(
                conversationId = payload.conversationId,
                timestamp = payload.timestamp,
                sender = when (sender) {
                    is WsEventDto.DeliverMessage.Sender.Agent -> ConversationEvent.Message2.Sender.AgentSender(agentId = sender.agentId)
                    is WsEventDto.DeliverMessage.Sender.User -> UserSender
                    is WsEventDto.DeliverMessage.Sender.System ->
                        ConversationEvent.Message2.Sender.SystemSender(id = sender.id, subType = sender.subType)
                }
            )
        }

        is WsEventDto.UserBanned -> { UserBanned(timestamp = payload.timestamp) }
        is WsEventDto.UserUnbanned -> { UserUnbanned(timestamp = payload.timestamp) }

        is WsEventDto.FormSubmissionSuccessful -> {
            // Unlike the ban and unban events above, which keep only a timestamp, a successful
            // submission carries conversation id, form id and message id from the payload.
            FormSubmissionSuccessful(
                conversationId = payload.conversationId,
                timestamp = payload.timestamp,
                formId = payload.formId,
                messageId = payload.messageId,
            )
        }

        is WsEventDto.IdentifyMe,
        is WsEventDto.StartConversation,
        is WsEventDto.EndConversation,
        is WsEventDto.Ping ->
            error("Class $this should implement IBaseIncomingDto for unwrapping")
    }
}
