/*
 * Models what flows over the conversation socket as one sealed hierarchy, so a when over
 * ConversationEvent can be checked for every case. Plain data classes carry status and control
 * events, ErrorEvent groups refusals, and Message2 holds the parcelable message kinds, each with
 * conversationId, messageId, timestamp and sender. Top-level types add identity choices,
 * verification outcomes and the string-coded error and end reasons.
 */
package com.belretec.messenger.support

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Domain events of a conversation, as the websocket delivers them (see WsEventDto.toMessage and
 * toOutgoingEvent) and as the SDK sends them (toWsEventDto).
 */
sealed class ConversationEvent {

    data class IdentifyMe(val type: IdentifyType) : ConversationEvent()
    /**
     * origin is required and language optional.
     */
    data class StartConversation(val origin: String, val language: String?) : ConversationEvent()
    data class EndConversation(val conversationId: String) : ConversationEvent()
    /**
     * Ping and Pong carry only an event id and, unlike most events here, no conversation id.
     */
    data class Ping(val eventId: String) : ConversationEvent()
    data class Pong(val eventId: String) : ConversationEvent()
    /**
     * MessageSent is the only status event whose timestamp is non-null.
     */
    data class MessageSent(val conversationId: String, val messageId: String, val timestamp: String) : ConversationEvent()
    /**
     * timestamp comes before messageId here, the reverse of MessageSent, which matters for
     * positional constructor calls and componentN destructuring.
     */
    data class MessageDelivered(val conversationId: String, val timestamp: String?, val messageId: String) : ConversationEvent()
    data class MessageSeen(val conversationId: String, val timestamp: String?, val messageId: String) : ConversationEvent()
    /**
     * sender reuses Message2.Sender, so typing can come from an agent, a system sender or the
     * user.
     */
    data class TypingStarted(val conversationId: String, val timestamp: String?, val sender: Message2.Sender) : ConversationEvent()
    data class ConversationStarted(val conversationId: String, val timestamp: String?, val orgName: String) : ConversationEvent()
    /**
     * reason is a ConversationEndKind, so consumers can tell a terminal end from a non-terminal
     * one.
     */
    data class ConversationEnded(val conversationId: String, val reason: ConversationEndKind, val timestamp: String?) : ConversationEvent()
    data class MessagingAllowed(val conversationId: String, val timestamp: String?) : ConversationEvent()
    data class MessagingDisallowed(val conversationId: String, val timestamp: String?) : ConversationEvent()
    data class AgentAssignmentRequested(val conversationId: String, val timestamp: String?) : ConversationEvent()
    /**
     * id, name and conversationId are required; avatarUrl and timestamp may be null.
     */
    data class AgentAssigned(val id: String, val name: String, val avatarUrl: String?, val timestamp: String?, val conversationId: String) : ConversationEvent()
    /**
     * Only the removed agent's id is kept, with no name.
     */
    data class AgentUnassigned(val conversationId: String, val timestamp: String?, val unassignedAgentId: String) : ConversationEvent()
    /** [role] is the sender's subtype (e.g. "agent", "chatbot"). */
    data class SenderJoined(val conversationId: String, val timestamp: String?, val id: String, val role: String?, val senderName: String?, val avatar: String?) : ConversationEvent()
    /**
     * Ban events carry no conversation id, only an optional timestamp.
     */
    data class UserBanned(val timestamp: String?) : ConversationEvent()
    data class UserUnbanned(val timestamp: String?) : ConversationEvent()
    /**
     * All ids are required; only timestamp may be null.
     */
    data class FormSubmissionSuccessful(val conversationId: String, val timestamp: String?, val formId: String, val messageId: String) : ConversationEvent()

    /** A command the server refused: tied to a conversation, or to the whole session. */
    sealed class ErrorEvent : ConversationEvent() {
        // clientGeneratedId is required in both error kinds, while a conversation id exists only
        // on ConversationError.
        data class ConversationError(val conversationId: String, val timestamp: String?, val cause: CommandErrorCode, val clientGeneratedId: String) : ErrorEvent()
        data class SessionError(val clientGeneratedId: String, val timestamp: String?, val cause: SessionErrorReason) : ErrorEvent() {
            sealed class SessionErrorReason : Parcelable {
                @Parcelize
                data class FormSubmissionFailed(val reasons: List<FailedValidation>) : SessionErrorReason() {
                    @Parcelize
                    data class FailedValidation(val fieldId: String, val type: ValidationRule, val validation: ValidationRule2) : Parcelable
                }
                @Parcelize
                data class IdentificationRequired(val state: ClaimState) : SessionErrorReason()
            }
        }
    }

    /**
     * A message delivered into a conversation. Every kind carries its conversation, its own id,
     * the (possibly missing) server timestamp and who sent it.
     */
    sealed class Message2 : ConversationEvent(), Parcelable {
        abstract val conversationId: String
        abstract val messageId: String
        abstract val timestamp: String?
        abstract val sender: Sender

        /**
         * Three sender kinds: an agent by id, a system sender whose id and subType may both be
         * null, and the user as a data-free singleton.
         */
        sealed class Sender : Parcelable {
            @Parcelize
            data class AgentSender(val agentId: String) : Sender()
            @Parcelize
            data class SystemSender(val id: String?, val subType: String?) : Sender()
            @Parcelize
            object UserSender : Sender() {
                /**
                 * An object gets no generated toString, so this replaces the default
                 * class-and-hash text with a readable name in logs.
                 */
                override fun toString() = "UserSender"
            }
        }

        /**
         * url, title and articleId are required; helpCenterId and companyId may be null.
         */
        @Parcelize
        data class MessageSource(
            val type: MessageSourceType,
            val url: String,
            val title: String,
            val articleId: String,
            val helpCenterId: String?,
            val companyId: String?
        ) : Parcelable

        /**
         * message and label are required; only placeholder may be null.
         */
        @Parcelize
        data class ChatInputRequest(
            override val conversationId: String,
            override val messageId: String,
            override val timestamp: String?,
            override val sender: Sender,
            val message: String,
            val label: String,
            val placeholder: String?
        ) : Message2()

        /**
         * replyToMessageId and answer are both required, so a response always names the message it
         * answers.
         */
        @Parcelize
        data class ChatInputResponse(
            override val conversationId: String,
            override val messageId: String,
            override val timestamp: String?,
            override val sender: Sender,
            val replyToMessageId: String,
            val answer: String
        ) : Message2()

        /**
         * options is always present while matcherOptions may be null; horizontalAlignment and
         * isFromBot have no defaults, so every construction sets both.
         */
        @Parcelize
        data class ChatMenuRequest(
            override val conversationId: String,
            override val messageId: String,
            override val timestamp: String?,
            override val sender: Sender,
            val message: String,
            val title: String?,
            val horizontalAlignment: Boolean,
            val options: List<ChatMenuOption>,
            val isFromBot: Boolean,
            val matcherOptions: List<ChatMenuOption>?
        ) : Message2()

        /**
         * The answer is only the chosen option's id, not its label.
         */
        @Parcelize
        data class ChatMenuResponse(
            override val conversationId: String,
            override val messageId: String,
            override val timestamp: String?,
            override val sender: Sender,
            val replyToMessageId: String,
            val chosenOptionId: String
        ) : Message2()

        /**
         * Carries nothing beyond the four common fields.
         */
        @Parcelize
        data class ContactFormRequest(
            override val conversationId: String,
            override val messageId: String,
            override val timestamp: String?,
            override val sender: Sender
        ) : Message2()

        /**
         * message is required, while email and name may be null.
         */
        @Parcelize
        data class ContactFormResponse(
            override val conversationId: String,
            override val messageId: String,
            override val timestamp: String?,
            override val sender: Sender,
            val replyToMessageId: String,
            val email: String?,
            val name: String?,
            val message: String
        ) : Message2()

        /**
         * sender comes before timestamp here, unlike most kinds, which matters for positional
         * construction; size is a Long, so sizes beyond Int range fit.
         */
        @Parcelize
        data class AttachmentMessage(
            override val conversationId: String,
            override val messageId: String,
            override val sender: Sender,
            override val timestamp: String?,
            val url: String,
            val name: String,
            val type: String,
            val size: Long,
            val checksum: String
        ) : Message2()

        /**
         * messageId comes first here; of its own fields only text is required.
         */
        @Parcelize
        data class TextMessage(
            override val messageId: String,
            override val conversationId: String,
            override val sender: Sender,
            override val timestamp: String?,
            val title: String?,
            val text: String,
            val type: String?,
            val sources: List<MessageSource>?,
            val subText: String?
        ) : Message2()

        /**
         * All five survey texts are non-null, so a request can't be built without each of them.
         */
        @Parcelize
        data class CustomerSatisfactionRequest(
            override val conversationId: String,
            override val messageId: String,
            override val timestamp: String?,
            override val sender: Sender,
            val ratingType: RatingType,
            val ratingQuestion: String,
            val followUpQuestion: String,
            val inputFieldHint: String,
            val thankYouMessage: String
        ) : Message2()

        /**
         * score is a plain Int with no range check here; comment may be null.
         */
        @Parcelize
        data class CustomerSatisfactionResponse(
            override val conversationId: String,
            override val messageId: String,
            override val timestamp: String?,
            override val sender: Sender,
            val replyToMessageId: String,
            val score: Int,
            val comment: String?
        ) : Message2()

        /**
         * fields is required and may be empty; labels, formVersion and preSubmit may be null.
         */
        @Parcelize
        data class FormRequest(
            override val conversationId: String,
            override val messageId: String,
            override val timestamp: String?,
            override val sender: Sender,
            val id: String,
            val labels: FormLabels?,
            val formVariant: String,
            val fields: List<FormField>,
            val formVersion: Int?,
            val preSubmit: FormPreSubmit?
        ) : Message2()

        /**
         * fields has one UploadForm per string key; formVersion may be null, as on FormRequest.
         */
        @Parcelize
        data class FormResponse(
            override val conversationId: String,
            override val messageId: String,
            override val timestamp: String?,
            override val sender: Sender,
            val id: String,
            val replyToMessageId: String,
            val fields: Map<String, UploadForm>,
            val formVersion: Int?
        ) : Message2()
    }
}

/** How the SDK identifies the user on the socket: anonymous ([AnonymousIdentity]), claimed or verified. */
sealed class IdentifyType {
    /**
     * Claimed carries a name and email as given; Verified carries only a token.
     */
    data class Claimed(val name: String, val email: String) : IdentifyType()
    data class Verified(val token: String) : IdentifyType()
}

/** The server has verified the identity sent with IdentifyMe. */
object IdentityVerifiedEvent : ConversationEvent()

@Parcelize
object IdentityNotVerifiedReason : ConversationEvent.ErrorEvent.SessionError.SessionErrorReason()

@Parcelize
object IdentityVerificationFailedReason : ConversationEvent.ErrorEvent.SessionError.SessionErrorReason()

/** The error code of a conversation command the server refused. */
enum class CommandErrorCode(val value: String) {
    /**
     * value is the text form, e.g. CONVERSATION_NOT_FOUND is "conversation-not-found"; parsing
     * must match value, not the constant name.
     */
    CONVERSATION_NOT_FOUND("conversation-not-found"),
    CONVERSATION_ENDED("conversation-ended"),
    UNKNOWN("unknown"),
}

/** How a conversation ended: a terminal end closes it for good. */
enum class ConversationEndKind(val value: String) {
    /**
     * NON_TERMINAL's value is "non-terminal", so names and values differ and lookups must go by
     * value.
     */
    TERMINAL("terminal"),
    NON_TERMINAL("non-terminal"),
}
