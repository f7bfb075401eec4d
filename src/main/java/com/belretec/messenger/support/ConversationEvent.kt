package com.belretec.messenger.support

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Domain events of a conversation, as the websocket delivers them (see WsEventDto.toMessage).
 */
sealed class ConversationEvent {

    /**
     * A message delivered into a conversation. Every kind carries its conversation, its own id,
     * the (possibly missing) server timestamp and who sent it.
     */
    sealed class Message2 : ConversationEvent(), Parcelable {
        abstract val conversationId: String
        abstract val messageId: String
        abstract val timestamp: String?
        abstract val sender: Sender

        sealed class Sender : Parcelable {
            @Parcelize
            data class AgentSender(val agentId: String) : Sender()
            @Parcelize
            data class SystemSender(val id: String?, val subType: String?) : Sender()
            @Parcelize
            object UserSender : Sender() {
                override fun toString() = "UserSender"
            }
        }

        @Parcelize
        data class MessageSource(
            val type: MessageSourceType,
            val url: String,
            val title: String,
            val articleId: String,
            val helpCenterId: String?,
            val companyId: String?
        ) : Parcelable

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

        @Parcelize
        data class ChatInputResponse(
            override val conversationId: String,
            override val messageId: String,
            override val timestamp: String?,
            override val sender: Sender,
            val replyToMessageId: String,
            val answer: String
        ) : Message2()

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

        @Parcelize
        data class ChatMenuResponse(
            override val conversationId: String,
            override val messageId: String,
            override val timestamp: String?,
            override val sender: Sender,
            val replyToMessageId: String,
            val chosenOptionId: String
        ) : Message2()

        @Parcelize
        data class ContactFormRequest(
            override val conversationId: String,
            override val messageId: String,
            override val timestamp: String?,
            override val sender: Sender
        ) : Message2()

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
