/*
 * Models every kind of item a chat transcript can hold as one sealed hierarchy, so a `when` over
 * ChatMessage must handle each variant. Each variant passes its messageId and timestamp to the
 * base constructor, and the base exposes the timestamp through timestamp(). Variants that
 * implement ResponseCarrier override responsesIds and a state. That state is one of a nested
 * sealed class implementing MessageState, and its variants either carry the user's answer or, as a
 * singleton, mean no answer is held. Variants that implement DeliverableMessage supply a
 * deliveryState and map isDetailsVisible onto their own flag.
 */
package com.belretec.messenger.support

import com.belretec.messenger.network.entity.event.FormVariant

/**
 * The base timestamp is nullable, but Received, SystemReceived, ReceivedAttachment, ChatMenu and
 * ChatInput override it as a non-null String, so those variants always have a timestamp.
 */
sealed class ChatMessage(open val messageId: String, open val timestamp: String?) : TimestampedMessage {
    /**
     * The base property is open, so this read returns the subclass's overriding value rather than
     * a copy held by the base.
     */
    override fun timestamp(): String? = timestamp

    /**
     * timestampVisible is stored apart from the timestamp, so whether the time is shown depends on
     * this flag, not on whether a timestamp exists.
     */
    data class Received(override val messageId: String, val timestampVisible: Boolean, override val timestamp: String, override val isSeen: Boolean, val title: String?, val text: String, val agentInfo: AgentInfo?, val contentType: String?) : ChatMessage(messageId, timestamp), ReceivedContent, MessageMarker

    data class SystemReceived(override val messageId: String, override val timestamp: String, override val isSeen: Boolean, val timestampVisible: Boolean, val title: String?, val text: String, val id: String?, val subType: String?, val avatarUrl: String?, val contentType: String?, val sources: List<ConversationEvent.Message2.MessageSource>?, val subText: String?) : ChatMessage(messageId, timestamp), ReceivedContent, MessageMarker

    /**
     * Unlike the received variants, a sent message may have a null timestamp.
     */
    data class Send(override val messageId: String, override val deliveryState: MessageStatus, val isMessageDetailsVisible: Boolean, override val timestamp: String?, val text: String, val isLast: Boolean) : ChatMessage(messageId, timestamp), DeliverableMessage {
        /**
         * A getter, not a stored value, so a copy() that changes isMessageDetailsVisible also
         * changes isDetailsVisible.
         */
        override val isDetailsVisible get() = isMessageDetailsVisible
    }

    /**
     * The file and its DownloadState travel together, so a change in download progress needs a new
     * instance made through copy().
     */
    data class ReceivedAttachment(override val messageId: String, val timestampVisible: Boolean, override val timestamp: String, override val isSeen: Boolean, val attachment: StoredFile, val downloadState: DownloadState, val agentInfo: AgentInfo?, val isBot: Boolean) : ChatMessage(messageId, timestamp), ReceivedContent, MessageMarker

    data class SendAttachment(override val messageId: String, override val deliveryState: MessageStatus, val isMessageDetailsVisible: Boolean, override val timestamp: String?, val attachment: StoredFile, val downloadState: DownloadState, val isLast: Boolean) : ChatMessage(messageId, timestamp), DeliverableMessage {
        override val isDetailsVisible get() = isMessageDetailsVisible
    }

    data class Form(override val messageId: String, override val timestamp: String?, override val isSeen: Boolean, override val responsesIds: List<String>, override val state: FormState, val labels: FormLabels?, val fields: List<FormField>, val preSubmit: FormPreSubmit?, val formId: String, val formVersion: Int?, val formType: FormVariant) :
        ChatMessage(messageId, timestamp),
        ResponseCarrier, MessageMarker {
        /**
         * Locked, Responded and Failure each keep the responses map keyed by String, and Empty
         * keeps none.
         */
        sealed class FormState : MessageState {
            data class Locked(val responses: Map<String, UploadForm>) : FormState()
            data class Responded(val responses: Map<String, UploadForm>) : FormState()
            /**
             * Failure adds invalidInputs, a second String-keyed map, next to the responses that
             * were submitted.
             */
            data class Failure(val responses: Map<String, UploadForm>, val invalidInputs: Map<String, String>) : FormState()
            /** Sent, not answered yet. */
            object Empty : FormState()
        }

    }

    data class ChatMenu(override val messageId: String, override val responsesIds: List<String>, override val timestamp: String, val timestampVisible: Boolean, override val state: ChatMenuState, override val isSeen: Boolean, val title: String?, val message: String, val horizontalAlignment: Boolean, val options: List<ChatMenuOption>, val isBot: Boolean, val avatarUrl: String?) :
        ChatMessage(messageId, timestamp),
        ResponseCarrier, MessageMarker, ReceivedContent {

        /**
         * Locked and Responded both name the chosen option by its id; Active holds no choice.
         */
        sealed class ChatMenuState : MessageState {
            data class Locked(val chosenOptionId: String) : ChatMenuState()
            data class Responded(val chosenOptionId: String) : ChatMenuState()
            /** Asked, not answered yet. */
            object Active : ChatMenuState()
        }
    }

    /**
     * This variant and the three after it carry no isSeen and no response state, only identity,
     * time and, for the agent events, the agent.
     */
    data class AgentAssignmentRequested(override val messageId: String, override val timestamp: String?) : ChatMessage(messageId, timestamp)

    data class AgentJoinedChat(override val messageId: String, override val timestamp: String?, val agentInfo: AgentInfo) : ChatMessage(messageId, timestamp)

    data class AgentLeftChat(override val messageId: String, override val timestamp: String?, val agentInfo: AgentInfo) : ChatMessage(messageId, timestamp)

    data class TypingStarted(val agentInfo: AgentInfo, override val messageId: String, override val timestamp: String?) : ChatMessage(messageId, timestamp)

    data class ContactForm(override val messageId: String, override val responsesIds: List<String>, override val timestamp: String?, override val state: ContactFormState, override val isSeen: Boolean) : ChatMessage(messageId, timestamp), ResponseCarrier, MessageMarker {
        /**
         * Locked and Responded both keep the message with an optional email and name; Editable
         * holds none of them.
         */
        sealed class ContactFormState : MessageState {
            data class Locked(val message: String, val email: String?, val name: String?) : ContactFormState()
            data class Responded(val message: String, val email: String?, val name: String?) : ContactFormState()
            /** Open for the user's details. */
            object Editable : ContactFormState()
        }
    }

    /**
     * Every instance gets the same fixed messageId, so two instances differ only by timestamp and
     * compare equal when their timestamps match.
     */
    data class NewUnreadMessages(override val timestamp: String?) : ChatMessage("NewUnreadMessages", timestamp)

    data class ChatInput(override val messageId: String, override val responsesIds: List<String>, override val timestamp: String, val timestampVisible: Boolean, override val state: ChatInputState, override val isSeen: Boolean, val message: String, val label: String, val placeholder: String?) : ChatMessage(messageId, timestamp), ResponseCarrier, MessageMarker, ReceivedContent {

        sealed class ChatInputState : MessageState {
            data class Locked(val answer: String) : ChatInputState()
            data class Responded(val answer: String) : ChatInputState()
            /** Open for an answer; Inactive once the conversation closed unanswered. */
            object Active : ChatInputState()
            /**
             * Inactive, like Active, carries no answer; only Locked and Responded keep the answer
             * text.
             */
            object Inactive : ChatInputState()
        }
    }

    data class CustomerSatisfaction(
        override val messageId: String,
        override val responsesIds: List<String>,
        override val state: CustomerSatisfactionState,
        override val isSeen: Boolean,
        override val timestamp: String?,
        val ratingType: RatingType,
        val agentInfo: AgentInfo,
        val ratingQuestion: String,
        val followUpQuestion: String,
        val inputFieldHint: String,
        val thankYouMessage: String
    ) : ChatMessage(messageId, timestamp), ResponseCarrier, MessageMarker {
        /**
         * Responded keeps only the rating index, while CommentSent and Locked keep the index
         * together with a comment; Initial keeps neither.
         */
        sealed class CustomerSatisfactionState : MessageState {
            data class Locked(val index: Int, val comment: String) : CustomerSatisfactionState()
            data class Responded(val index: Int) : CustomerSatisfactionState()
            data class CommentSent(val index: Int, val comment: String) : CustomerSatisfactionState()
            /** Asked, not rated yet. */
            object Initial : CustomerSatisfactionState()
        }
    }
}
