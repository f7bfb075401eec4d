/*
 * Models the JSON events of a conversation protocol as a sealed hierarchy of Moshi data classes.
 * Each event carries an id, and for every event but CommandExecutionFailed that id defaults to
 * TimestampSource.generateId() when the caller gives none. Most subclasses only hold a small
 * payload with snake_case keys. DeliverMessage also turns itself into the domain
 * ConversationEvent.Message2: toMessage first resolves the sender, then switches on the payload
 * subtype and copies its fields, calling the companion toValidations once for each form field. No
 * state is shared, so every mapping depends only on the decoded DTO, apart from the error logging
 * when the sender or payload is null.
 */
package com.belretec.messenger.network.entity.event

import android.util.Log
import com.belretec.messenger.support.ConversationEvent
import com.belretec.messenger.support.FieldType2
import com.belretec.messenger.support.FormAction
import com.belretec.messenger.support.FormField
import com.belretec.messenger.support.FormLabels
import com.belretec.messenger.support.FormPreSubmit
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belretec.messenger.support.Logger
import com.belretec.messenger.support.MessageSourceType
import com.belretec.messenger.support.ParcelableOption
import com.belretec.messenger.support.RatingType
import com.belretec.messenger.support.TimestampSource
import com.belretec.messenger.support.UploadForm
import com.belretec.messenger.support.ValidationRule2
import com.belretec.messenger.support.ChatMenuOption

/**
 * Root of every event. The id is open so each subclass can override it with its own constructor
 * parameter, and the class is sealed so a when over its subtypes can be exhaustive.
 */
internal sealed class WsEventDto(open val id: String) {
    /**
     * A delivered chat message. Sender and payload are both nullable, so toMessage has to handle
     * their absence, which it does by logging an error and returning null.
     */
    @JsonClass(generateAdapter = true)
    internal data class DeliverMessage(
        override val id: String = TimestampSource.generateId(),
        val sender: Sender?,
        val payload: Payload?
    ) : WsEventDto(id) {
        /**
         * The field-to-rule mapping is a companion function, so the form branch of toMessage can
         * call it once per field without needing an instance.
         */
        companion object {
            // Maps the validations of a form field to domain validation rules.
            fun toValidations(field: Payload.FormRequest.Field): List<ValidationRule2> {
                // Yields one rule for each validation, in the same order, and an empty list gives
                // no rules. The when has no else branch, so a new Validation subtype will not
                // compile until it is mapped here. Each rule takes the validation's errorMessage
                // first, then the limit, pattern or MIME list where the subtype has one; Required
                // passes only the message.
                return field.validations.map { validation ->
                    when (validation) {
                        is Payload.FormRequest.Validation.MaxTextSize -> ValidationRule2.MaxTextSizeRule(validation.errorMessage, validation.limit)
                        is Payload.FormRequest.Validation.MaxSingleFileSize -> ValidationRule2.MaxSingleFileSizeRule(validation.errorMessage, validation.limit)
                        is Payload.FormRequest.Validation.MaxTotalFilesSize -> ValidationRule2.MaxTotalFileSizeRule(validation.errorMessage, validation.limit)
                        is Payload.FormRequest.Validation.Regex -> ValidationRule2.RegexRule(validation.errorMessage, validation.value)
                        is Payload.FormRequest.Validation.MimeTypes -> ValidationRule2.MimeTypesRule(validation.errorMessage, validation.validMimeTypes)
                        is Payload.FormRequest.Validation.Required -> ValidationRule2.RequiredRule(validation.errorMessage)
                    }
                }
            }
        }

        /**
         * Builds the domain message, or returns null when the sender or payload is null. Every
         * branch copies conversationId, messageId and timestamp from the payload and uses the
         * resolved sender. A satisfaction request whose ratingType string matches no
         * RatingType.stringName throws IllegalStateException through error() instead of returning
         * null. In a form request, a null formType falls back to FormVariant.DEFAULT's value, a
         * null preSubmit stays null, and a button whose action value matches no FormAction becomes
         * ACTION_CANCEL.
         */
        fun toMessage(): ConversationEvent.Message2? {
            // Binds the property to a local value for the branches below. A User sender maps to
            // UserSender and takes no data from the DTO, while System passes on only its id and
            // subType.
            val messageSender = when (val sender = sender) {
                is Sender.Agent -> ConversationEvent.Message2.Sender.AgentSender(sender.agentId)
                is Sender.System -> ConversationEvent.Message2.Sender.SystemSender(sender.id, sender.subType)
                is Sender.User -> ConversationEvent.Message2.Sender.UserSender
                // A null sender ends the conversion at once, so the payload is never inspected and
                // the caller gets null.
                null -> {
                    Logger.log(Log.ERROR, "Unsupported sender for deliver message event with id $id", null, null)
                    return null
                }
            }

            // The when covers every Payload subtype plus null and has no else branch, so a new
            // subtype needs a branch here before the code compiles. In the chat menu branch, a
            // null horizontalAlignment becomes false, every option gets ParcelableOption.Default,
            // and isFromBot is true only for a System sender whose subType is exactly "chatbot".
            // An Agent sender gives null there, which is not equal. In the text branch, null
            // sources stay null, and a source whose type stringValue equals no MessageSourceType
            // value becomes UNKNOWN.
            return when (payload) {
                is Payload.ChatInputRequest -> ConversationEvent.Message2.ChatInputRequest(
                    conversationId = payload.conversationId,
                    messageId = payload.messageId,
                    timestamp = payload.timestamp,
                    sender = messageSender,
                    message = payload.content.message,
                    label = payload.content.label,
                    placeholder = payload.content.placeholder
                )
                is Payload.ChatInputResponse -> ConversationEvent.Message2.ChatInputResponse(
                    conversationId = payload.conversationId,
                    messageId = payload.messageId,
                    timestamp = payload.timestamp,
                    sender = messageSender,
                    replyToMessageId = payload.content.replyToMessageId,
                    answer = payload.content.answer
                )
                is Payload.ChatMenuRequest -> ConversationEvent.Message2.ChatMenuRequest(
                    conversationId = payload.conversationId,
                    messageId = payload.messageId,
                    timestamp = payload.timestamp,
                    sender = messageSender,
                    message = payload.content.message,
                    title = payload.content.title,
                    horizontalAlignment = payload.content.horizontalAlignment == true,
                    options = payload.content.options.map { option ->
                        ChatMenuOption(
                            id = option.id,
                            label = option.label,
                            type = ParcelableOption.Default
                        )
                    },
                    isFromBot = (sender as? Sender.System)?.subType == "chatbot",
                    matcherOptions = null
                )
                is Payload.ChatMenuResponse -> ConversationEvent.Message2.ChatMenuResponse(
                    conversationId = payload.conversationId,
                    messageId = payload.messageId,
                    timestamp = payload.timestamp,
                    sender = messageSender,
                    replyToMessageId = payload.content.replyToMessageId,
                    chosenOptionId = payload.content.chosenOptionId
                )
                is Payload.ContactFormRequest -> ConversationEvent.Message2.ContactFormRequest(
                    conversationId = payload.conversationId,
                    messageId = payload.messageId,
                    timestamp = payload.timestamp,
                    sender = messageSender
                )
                is Payload.ContactFormResponse -> ConversationEvent.Message2.ContactFormResponse(
                    conversationId = payload.conversationId,
                    messageId = payload.messageId,
                    timestamp = payload.timestamp,
                    sender = messageSender,
                    replyToMessageId = payload.content.replyToMessageId,
                    email = payload.content.email,
                    name = payload.content.name,
                    message = payload.content.message
                )
                is Payload.Attachment -> ConversationEvent.Message2.AttachmentMessage(
                    conversationId = payload.conversationId,
                    messageId = payload.messageId,
                    sender = messageSender,
                    timestamp = payload.timestamp,
                    url = payload.content.url,
                    name = payload.content.name,
                    type = payload.content.contentType,
                    size = payload.content.size,
                    checksum = payload.content.checksum
                )
                is Payload.Text -> ConversationEvent.Message2.TextMessage(
                    messageId = payload.messageId,
                    conversationId = payload.conversationId,
                    sender = messageSender,
                    timestamp = payload.timestamp,
                    title = payload.content.title,
                    text = payload.content.text,
                    type = payload.content.contentType,
                    sources = payload.content.sources?.map { source ->
                        ConversationEvent.Message2.MessageSource(
                            type = MessageSourceType.values().firstOrNull { it.value == source.type.stringValue } ?: MessageSourceType.UNKNOWN,
                            url = source.url,
                            title = source.title,
                            articleId = source.articleId,
                            helpCenterId = source.helpCenterId,
                            companyId = source.companyId
                        )
                    },
                    subText = payload.content.subText
                )
                is Payload.CustomerSatisfactionRequest -> ConversationEvent.Message2.CustomerSatisfactionRequest(
                    conversationId = payload.conversationId,
                    messageId = payload.messageId,
                    timestamp = payload.timestamp,
                    sender = messageSender,
                    ratingType = RatingType.values().firstOrNull { it.stringName == payload.content.ratingType }
                        ?: error("Unexpected rating type for customer satisfaction request"),
                    ratingQuestion = payload.content.ratingQuestion,
                    followUpQuestion = payload.content.followUpQuestion,
                    inputFieldHint = payload.content.inputFieldHint,
                    thankYouMessage = payload.content.thankYouMessage

                )
                is Payload.CustomerSatisfactionResponse -> ConversationEvent.Message2.CustomerSatisfactionResponse(
                    conversationId = payload.conversationId,
                    messageId = payload.messageId,
                    timestamp = payload.timestamp,
                    sender = messageSender,
                    replyToMessageId = payload.content.replyToMessageId,
                    score = payload.content.score,
                    comment = payload.content.comment
                )
                is Payload.FormRequest -> ConversationEvent.Message2.FormRequest(
                    conversationId = payload.conversationId,
                    messageId = payload.messageId,
                    timestamp = payload.timestamp,
                    sender = messageSender,
                    id = payload.content.id,
                    labels = payload.content.labels,
                    formVariant = payload.content.formType?.value ?: FormVariant.DEFAULT.value,
                    fields = payload.content.fields.map { field ->
                        when (field) {
                            is Payload.FormRequest.Field.Email -> FormField.EmailField(field.key, field.placeholder, field.label, toValidations(field))
                            is Payload.FormRequest.Field.Select -> FormField.SelectField(field.key, field.placeholder, field.label, toValidations(field), field.options)
                            is Payload.FormRequest.Field.Files -> FormField.FilesField(field.key, field.placeholder, field.label, toValidations(field), field.description, field.uploadFailedWarning, field.addFileLabel)
                            is Payload.FormRequest.Field.TextArea -> FormField.TextAreaField(field.key, field.placeholder, field.label, toValidations(field))
                            is Payload.FormRequest.Field.TextField -> FormField.TextField(field.key, field.placeholder, field.label, toValidations(field))
                        }
                    },
                    formVersion = payload.content.formVersion,
                    preSubmit = payload.content.preSubmit?.let { dto ->
                        FormPreSubmit(
                            question = dto.confirmation.question,
                            buttons = dto.confirmation.buttons.map { button ->
                                FormPreSubmit.Button(
                                    label = button.label,
                                    action = FormAction.values().firstOrNull { it.value == button.action.value } ?: FormAction.ACTION_CANCEL
                                )
                            }
                        )
                    }
                )
                is Payload.FormResponse -> ConversationEvent.Message2.FormResponse(
                    conversationId = payload.conversationId,
                    messageId = payload.messageId,
                    timestamp = payload.timestamp,
                    sender = messageSender,
                    id = payload.content.id,
                    replyToMessageId = payload.content.replyToMessageId,
                    fields = payload.content.fields.mapValues { entry ->
                        val uploadForm = entry.value
                        // Each response field keeps its map key and becomes an UploadForm. Its
                        // status is null when the field's type is null, and TEXT_FIELD when the
                        // type's value matches no FieldType2. For example, a field with a null
                        // type and value "a" gives status null and label "a". The field's value is
                        // stored as label, and a null files list stays null instead of becoming
                        // empty.
                        UploadForm(
                            status = uploadForm.type?.value?.let { FieldType2.values().firstOrNull { type -> type.value == it } ?: FieldType2.TEXT_FIELD },
                            label = uploadForm.value,
                            files = uploadForm.files?.map { file ->
                                UploadForm.FormFile(
                                    name = file.name,
                                    contentType = file.contentType,
                                    size = file.size,
                                    checksum = file.checksum,
                                    url = file.url
                                )
                            }
                        )
                    },
                    formVersion = payload.content.formVersion
                )
                // A null payload is logged with this event's id and yields null, matching the
                // sender case above.
                null -> {
                    Logger.log(Log.ERROR, "Unsupported payload for deliver message event with id $id", null, null)
                    null
                }
            }
        }

        /**
         * The party that sent a delivered message. toMessage maps each subtype to its domain
         * sender and reads System.subType for the chatbot check. TypingStarted reuses this type
         * for its own sender.
         */
        sealed class Sender {
            @JsonClass(generateAdapter = true)
            data class Agent(
                @Json(name = "agent_id") val agentId: String
            ) : Sender()

            /**
             * A user sender carries no fields of its own.
             */
            @JsonClass(generateAdapter = true)
            class User : Sender() {
                // Has no properties, so all instances are equal.
                override fun equals(other: Any?): Boolean = other is User

                /**
                 * Returns the same value for every instance, consistent with equals treating all
                 * User objects as equal, so they act as one key in hashed collections.
                 */
                override fun hashCode(): Int = User::class.java.hashCode()
            }

            /**
             * A system sender. id and subType may be null, and from defaults to null when absent.
             * toMessage passes id and subType on and drops from.
             */
            @JsonClass(generateAdapter = true)
            data class System(
                val id: String?,
                val from: String? = null,
                @Json(name = "subtype") val subType: String?
            ) : Sender()
        }

        /**
         * The kind-specific body of a delivered message. The base keeps only the nullable
         * timestamp, and each subtype overrides it with its own constructor property and passes
         * the same value up. toMessage switches on the concrete subtype.
         */
        sealed class Payload(open val timestamp: String?) {
            /**
             * A text message whose content may also have a title, a sub text and cited sources.
             */
            @JsonClass(generateAdapter = true)
            data class Text(
                @Json(name = "message_id") val messageId: String,
                @Json(name = "conversation_id") val conversationId: String,
                val content: Content,
                @Json(name = "timestamp") override val timestamp: String?
            ) : Payload(timestamp) {
                @JsonClass(generateAdapter = true)
                data class Content(
                    val title: String?,
                    val text: String,
                    val contentType: String?,
                    val sources: List<MessageSource>? = null,
                    val subText: String? = null
                )

                /**
                 * A cited source. toMessage looks up its type by stringValue among the
                 * MessageSourceType values. url, title and articleId are required, and the two
                 * remaining ids may be null.
                 */
                @JsonClass(generateAdapter = true)
                data class MessageSource(
                    val type: KnowledgeSource,
                    val url: String,
                    val title: String,
                    val articleId: String,
                    val helpCenterId: String?,
                    val companyId: String?
                )
            }

            /**
             * A file attachment message. Every content field is non-null without a default, so a
             * missing one makes the Moshi adapter reject the JSON.
             */
            @JsonClass(generateAdapter = true)
            data class Attachment(
                @Json(name = "message_id") val messageId: String,
                @Json(name = "conversation_id") val conversationId: String,
                val content: Content,
                @Json(name = "timestamp") override val timestamp: String?
            ) : Payload(timestamp) {
                /**
                 * Each value is copied as is into AttachmentMessage, with content_type becoming
                 * its type and size kept as a Long.
                 */
                @JsonClass(generateAdapter = true)
                data class Content(
                    val url: String,
                    val name: String,
                    @Json(name = "content_type") val contentType: String,
                    val size: Long,
                    val checksum: String
                )
            }

            /**
             * A satisfaction survey prompt whose five content strings are all required.
             */
            @JsonClass(generateAdapter = true)
            data class CustomerSatisfactionRequest(
                @Json(name = "message_id") val messageId: String,
                @Json(name = "conversation_id") val conversationId: String,
                @Json(name = "content") val content: Content,
                @Json(name = "timestamp") override val timestamp: String?
            ) : Payload(timestamp) {
                /**
                 * ratingType must equal some RatingType.stringName, or toMessage throws. The
                 * followup_question_placeholder_text key is stored as inputFieldHint.
                 */
                @JsonClass(generateAdapter = true)
                data class Content(
                    @Json(name = "rating_type") val ratingType: String,
                    @Json(name = "rating_question") val ratingQuestion: String,
                    @Json(name = "followup_question") val followUpQuestion: String,
                    @Json(name = "followup_question_placeholder_text") val inputFieldHint: String,
                    @Json(name = "thank_you_message") val thankYouMessage: String
                )
            }

            /**
             * Carries a survey score and an optional comment, which toMessage copies unchanged
             * along with the reply id.
             */
            @JsonClass(generateAdapter = true)
            data class CustomerSatisfactionResponse(
                @Json(name = "message_id") val messageId: String,
                @Json(name = "conversation_id") val conversationId: String,
                @Json(name = "content") val content: Content,
                @Json(name = "timestamp") override val timestamp: String?
            ) : Payload(timestamp) {
                @JsonClass(generateAdapter = true)
                data class Content(
                    @Json(name = "reply_to_message_id") val replyToMessageId: String,
                    @Json(name = "score") val score: Int,
                    @Json(name = "comment") val comment: String?
                )
            }

            /**
             * A contact form prompt with no content, so toMessage passes on only the ids, the
             * timestamp and the sender.
             */
            @JsonClass(generateAdapter = true)
            data class ContactFormRequest(
                @Json(name = "message_id") val messageId: String,
                @Json(name = "conversation_id") val conversationId: String,
                @Json(name = "timestamp") override val timestamp: String?
            ) : Payload(timestamp)

            /**
             * A submitted contact form. Its message is required, while email and name may be null
             * and pass through as null.
             */
            @JsonClass(generateAdapter = true)
            data class ContactFormResponse(
                @Json(name = "message_id") val messageId: String,
                @Json(name = "conversation_id") val conversationId: String,
                @Json(name = "content") val content: Content,
                @Json(name = "timestamp") override val timestamp: String?
            ) : Payload(timestamp) {
                @JsonClass(generateAdapter = true)
                data class Content(
                    @Json(name = "reply_to_message_id") val replyToMessageId: String,
                    val message: String,
                    val email: String?,
                    val name: String?
                )
            }

            /**
             * A menu of options. toMessage turns each option into a domain ChatMenuOption and sets
             * matcherOptions to null.
             */
            @JsonClass(generateAdapter = true)
            data class ChatMenuRequest(
                @Json(name = "message_id") val messageId: String,
                @Json(name = "conversation_id") val conversationId: String,
                @Json(name = "content") val content: Content,
                @Json(name = "timestamp") override val timestamp: String?
            ) : Payload(timestamp) {
                /**
                 * title and horizontalAlignment may be null, and toMessage treats a null
                 * horizontalAlignment as false. options and message are required. The options type
                 * is qualified with ChatMenuRequest so it names the nested DTO, not the imported
                 * domain ChatMenuOption.
                 */
                @JsonClass(generateAdapter = true)
                data class Content(
                    @Json val title: String?,
                    @Json(name = "horizontalAlignment") val horizontalAlignment: Boolean?,
                    @Json(name = "options") val options: List<ChatMenuRequest.ChatMenuOption>,
                    val message: String
                )

                /**
                 * Only id and label come from the JSON, and the domain option's type is set in
                 * toMessage.
                 */
                @JsonClass(generateAdapter = true)
                data class ChatMenuOption(
                    val id: String,
                    val label: String
                )
            }

            /**
             * The choice made from a menu, given as chosenOptionId together with the reply id.
             */
            @JsonClass(generateAdapter = true)
            data class ChatMenuResponse(
                @Json(name = "message_id") val messageId: String,
                @Json(name = "conversation_id") val conversationId: String,
                @Json(name = "content") val content: Content,
                @Json(name = "timestamp") override val timestamp: String?
            ) : Payload(timestamp) {
                @JsonClass(generateAdapter = true)
                data class Content(
                    @Json(name = "reply_to_message_id") val replyToMessageId: String,
                    @Json(name = "chosen_option_id") val chosenOptionId: String
                )
            }

            /**
             * A request for free-text input, with a message, a label and an optional placeholder.
             */
            @JsonClass(generateAdapter = true)
            data class ChatInputRequest(
                @Json(name = "message_id") val messageId: String,
                @Json(name = "conversation_id") val conversationId: String,
                @Json(name = "content") val content: Content,
                @Json(name = "timestamp") override val timestamp: String?
            ) : Payload(timestamp) {
                @JsonClass(generateAdapter = true)
                data class Content(
                    val message: String,
                    val label: String,
                    val placeholder: String?
                )
            }

            /**
             * A free-text answer. Both the reply id and the answer are required strings.
             */
            @JsonClass(generateAdapter = true)
            data class ChatInputResponse(
                @Json(name = "message_id") val messageId: String,
                @Json(name = "conversation_id") val conversationId: String,
                @Json(name = "content") val content: Content,
                @Json(name = "timestamp") override val timestamp: String?
            ) : Payload(timestamp) {
                @JsonClass(generateAdapter = true)
                data class Content(
                    @Json(name = "reply_to_message_id") val replyToMessageId: String,
                    @Json(name = "answer") val answer: String
                )
            }

            /**
             * A form to fill in. toMessage maps each field by its subtype and also maps the
             * optional confirmation step.
             */
            @JsonClass(generateAdapter = true)
            data class FormRequest(
                @Json(name = "message_id") val messageId: String,
                @Json(name = "conversation_id") val conversationId: String,
                @Json(name = "content") val content: Content,
                @Json(name = "timestamp") override val timestamp: String?
            ) : Payload(timestamp) {
                /**
                 * id and fields are required. labels, preSubmit, formVersion and formType may be
                 * null, and toMessage replaces a null formType with the default variant's value.
                 */
                @JsonClass(generateAdapter = true)
                data class Content(
                    @Json val id: String,
                    @Json val labels: FormLabels?,
                    @Json val fields: List<Field>,
                    @Json val preSubmit: PreSubmit?,
                    @Json val formVersion: Int?,
                    @Json val formType: FormVariant?
                )

                /**
                 * One input of a form. The base stores a fixed FormFieldType that each subclass
                 * supplies as a constant instead of taking from its constructor, while key,
                 * placeholder, label and validations are overridden by the subclass's own values.
                 */
                sealed class Field(
                    val type: FormFieldType,
                    open val key: String,
                    open val placeholder: String?,
                    open val label: String?,
                    open val validations: List<Validation>
                ) {
                    /**
                     * Single-line text input with no properties beyond the base ones, mapped to
                     * FormField.TextField.
                     */
                    @JsonClass(generateAdapter = true)
                    data class TextField(
                        override val key: String,
                        override val placeholder: String?,
                        override val label: String?,
                        override val validations: List<Validation>
                    ) : Field(FormFieldType.TEXT_FIELD, key, placeholder, label, validations)

                    /**
                     * Email input, mapped to FormField.EmailField with its validations converted.
                     */
                    @JsonClass(generateAdapter = true)
                    data class Email(
                        override val key: String,
                        override val placeholder: String?,
                        override val label: String?,
                        override val validations: List<Validation>
                    ) : Field(FormFieldType.EMAIL, key, placeholder, label, validations)

                    /**
                     * Multi-line text input, mapped to FormField.TextAreaField.
                     */
                    @JsonClass(generateAdapter = true)
                    data class TextArea(
                        override val key: String,
                        override val placeholder: String?,
                        override val label: String?,
                        override val validations: List<Validation>
                    ) : Field(FormFieldType.TEXT_AREA, key, placeholder, label, validations)

                    /**
                     * Selection input whose options are plain strings, passed unchanged to
                     * FormField.SelectField.
                     */
                    @JsonClass(generateAdapter = true)
                    data class Select(
                        override val key: String,
                        override val placeholder: String?,
                        override val label: String?,
                        override val validations: List<Validation>,
                        val options: List<String>
                    ) : Field(FormFieldType.SELECT, key, placeholder, label, validations)

                    /**
                     * File upload input. description, uploadFailedWarning and addFileLabel are
                     * optional texts, passed in that order to FormField.FilesField after the
                     * validations.
                     */
                    @JsonClass(generateAdapter = true)
                    data class Files(
                        override val key: String,
                        override val placeholder: String?,
                        override val label: String?,
                        override val validations: List<Validation>,
                        val description: String?,
                        val uploadFailedWarning: String?,
                        val addFileLabel: String?
                    ) : Field(FormFieldType.FILES, key, placeholder, label, validations)
                }

                /**
                 * A rule on a form field, with its error text. toValidations maps each subtype to
                 * the matching ValidationRule2, and CommandExecutionFailed reuses this type to
                 * report failed rules.
                 */
                sealed class Validation(open val errorMessage: String) {
                    /**
                     * The field must be filled in, and the rule carries only its error message.
                     */
                    @JsonClass(generateAdapter = true)
                    data class Required(
                        override val errorMessage: String
                    ) : Validation(errorMessage)

                    /**
                     * value is a pattern string, passed unchanged to RegexRule.
                     */
                    @JsonClass(generateAdapter = true)
                    data class Regex(
                        override val errorMessage: String,
                        val value: String
                    ) : Validation(errorMessage)

                    /**
                     * limit is a Long, passed unchanged to MaxSingleFileSizeRule.
                     */
                    @JsonClass(generateAdapter = true)
                    data class MaxSingleFileSize(
                        override val errorMessage: String,
                        val limit: Long
                    ) : Validation(errorMessage)

                    /**
                     * limit is a Long, passed unchanged to MaxTotalFileSizeRule.
                     */
                    @JsonClass(generateAdapter = true)
                    data class MaxTotalFilesSize(
                        override val errorMessage: String,
                        val limit: Long
                    ) : Validation(errorMessage)

                    /**
                     * validMimeTypes goes to MimeTypesRule as given, and an empty list is passed
                     * on as an empty list.
                     */
                    @JsonClass(generateAdapter = true)
                    data class MimeTypes(
                        override val errorMessage: String,
                        val validMimeTypes: List<String>
                    ) : Validation(errorMessage)

                    /**
                     * limit is a Long, passed unchanged to MaxTextSizeRule.
                     */
                    @JsonClass(generateAdapter = true)
                    data class MaxTextSize(
                        override val errorMessage: String,
                        val limit: Long
                    ) : Validation(errorMessage)
                }

                /**
                 * An optional step shown before the form is submitted. It wraps a single required
                 * confirmation.
                 */
                @JsonClass(generateAdapter = true)
                data class PreSubmit(
                    @Json val confirmation: Confirmation
                ) {
                    /**
                     * The question and its buttons are copied into FormPreSubmit, with the buttons
                     * kept in their order.
                     */
                    @JsonClass(generateAdapter = true)
                    data class Confirmation(
                        val question: String,
                        val buttons: List<Button>
                    )

                    /**
                     * action is matched by value against FormAction in toMessage, with
                     * ACTION_CANCEL used when nothing matches.
                     */
                    @JsonClass(generateAdapter = true)
                    data class Button(
                        val label: String,
                        val action: FormActionType
                    )
                }
            }

            /**
             * A submitted form. Its fields map is keyed by string, and toMessage turns each value
             * into an UploadForm.
             */
            @JsonClass(generateAdapter = true)
            data class FormResponse(
                @Json(name = "message_id") val messageId: String,
                @Json(name = "conversation_id") val conversationId: String,
                @Json(name = "content") val content: Content,
                @Json(name = "timestamp") override val timestamp: String?
            ) : Payload(timestamp) {
                /**
                 * id, replyToMessageId and fields are required, and formVersion may be null.
                 */
                @JsonClass(generateAdapter = true)
                data class Content(
                    @Json val id: String,
                    @Json(name = "reply_to_message_id") val replyToMessageId: String,
                    @Json val fields: Map<String, ResponseField>,
                    @Json val formVersion: Int?
                )

                /**
                 * type, value and files are all nullable. toMessage derives the UploadForm status
                 * from type and its label from value.
                 */
                @JsonClass(generateAdapter = true)
                data class ResponseField(
                    @Json val type: FormFieldType?,
                    @Json val value: String?,
                    @Json val files: List<File>?
                )

                /**
                 * An uploaded file. All five properties are required and copied into
                 * UploadForm.FormFile.
                 */
                @JsonClass(generateAdapter = true)
                data class File(
                    @Json val checksum: String,
                    @Json val size: Long,
                    @Json val url: String,
                    @Json(name = "content_type") val contentType: String,
                    @Json val name: String
                )
            }
        }
    }

    /**
     * An identification event whose payload must have a type.
     */
    @JsonClass(generateAdapter = true)
    data class IdentifyMe(
        override val id: String = TimestampSource.generateId(),
        val payload: Payload
    ) : WsEventDto(id) {
        /**
         * name, email and token default to null when absent, so a payload can carry any subset of
         * them beside type.
         */
        @JsonClass(generateAdapter = true)
        data class Payload(
            val type: String,
            val name: String? = null,
            val email: String? = null,
            val token: String? = null
        )
    }

    /**
     * Carries only the event id.
     */
    @JsonClass(generateAdapter = true)
    data class IdentityVerified(
        override val id: String = TimestampSource.generateId()
    ) : WsEventDto(id)

    /**
     * Carries only the event id, with the same default as the other events.
     */
    @JsonClass(generateAdapter = true)
    data class Ping(
        override val id: String = TimestampSource.generateId()
    ) : WsEventDto(id)

    /**
     * Carries only the event id.
     */
    @JsonClass(generateAdapter = true)
    data class Pong(
        override val id: String = TimestampSource.generateId()
    ) : WsEventDto(id)

    /**
     * The start of a conversation, described by an origin.
     */
    @JsonClass(generateAdapter = true)
    data class StartConversation(
        override val id: String = TimestampSource.generateId(),
        val payload: Payload
    ) : WsEventDto(id) {
        /**
         * origin is required, while context and timestamp may be null.
         */
        @JsonClass(generateAdapter = true)
        data class Payload(
            val origin: String,
            val context: String?,
            @Json(name = "timestamp") val timestamp: String?
        )
    }

    /**
     * The end of a conversation, identified by its conversation id.
     */
    @JsonClass(generateAdapter = true)
    data class EndConversation(
        override val id: String = TimestampSource.generateId(),
        val payload: Payload
    ) : WsEventDto(id) {
        /**
         * conversationId is required and timestamp may be null. Several events below share this
         * same payload shape.
         */
        @JsonClass(generateAdapter = true)
        data class Payload(
            @Json(name = "conversation_id") val conversationId: String,
            @Json(name = "timestamp") val timestamp: String?
        )
    }

    /**
     * Unlike the other events, this one has a kind at the top level, beside the payload, and kind
     * is required.
     */
    @JsonClass(generateAdapter = true)
    data class ConversationEnded(
        override val id: String = TimestampSource.generateId(),
        val kind: String,
        val payload: Payload
    ) : WsEventDto(id) {
        /**
         * conversationId is required and timestamp may be null.
         */
        @JsonClass(generateAdapter = true)
        data class Payload(
            @Json(name = "conversation_id") val conversationId: String,
            @Json(name = "timestamp") val timestamp: String?
        )
    }

    /**
     * Also carries the organization name along with the conversation id.
     */
    @JsonClass(generateAdapter = true)
    data class ConversationStarted(
        override val id: String = TimestampSource.generateId(),
        val payload: Payload
    ) : WsEventDto(id) {
        /**
         * The org_name key is required and stored as organizationName.
         */
        @JsonClass(generateAdapter = true)
        data class Payload(
            @Json(name = "conversation_id") val conversationId: String,
            @Json(name = "org_name") val organizationName: String,
            @Json(name = "timestamp") val timestamp: String?
        )
    }

    /**
     * Carries only the conversation id and an optional timestamp.
     */
    @JsonClass(generateAdapter = true)
    data class MessagingAllowed(
        override val id: String = TimestampSource.generateId(),
        val payload: Payload
    ) : WsEventDto(id) {
        @JsonClass(generateAdapter = true)
        data class Payload(
            @Json(name = "conversation_id") val conversationId: String,
            @Json(name = "timestamp") val timestamp: String?
        )
    }

    /**
     * Carries only the conversation id and an optional timestamp.
     */
    @JsonClass(generateAdapter = true)
    data class MessagingDisallowed(
        override val id: String = TimestampSource.generateId(),
        val payload: Payload
    ) : WsEventDto(id) {
        @JsonClass(generateAdapter = true)
        data class Payload(
            @Json(name = "conversation_id") val conversationId: String,
            @Json(name = "timestamp") val timestamp: String?
        )
    }

    /**
     * Carries only the conversation id and an optional timestamp.
     */
    @JsonClass(generateAdapter = true)
    data class AgentAssignmentRequested(
        override val id: String = TimestampSource.generateId(),
        val payload: Payload
    ) : WsEventDto(id) {
        @JsonClass(generateAdapter = true)
        data class Payload(
            @Json(name = "conversation_id") val conversationId: String,
            @Json(name = "timestamp") val timestamp: String?
        )
    }

    /**
     * Carries an id, a name and an optional avatar URL for the conversation.
     */
    @JsonClass(generateAdapter = true)
    data class AgentAssigned(
        override val id: String = TimestampSource.generateId(),
        val payload: Payload
    ) : WsEventDto(id) {
        /**
         * This id belongs to the payload and is separate from the event id of the enclosing class.
         * id and name are required, and avatarUrl may be null.
         */
        @JsonClass(generateAdapter = true)
        data class Payload(
            val id: String,
            val name: String,
            @Json(name = "avatar_url") val avatarUrl: String?,
            @Json(name = "conversation_id") val conversationId: String,
            @Json(name = "timestamp") val timestamp: String?
        )
    }

    /**
     * Someone joining the conversation, described by a Sender type nested here instead of
     * DeliverMessage.Sender.
     */
    @JsonClass(generateAdapter = true)
    data class SenderJoined(
        override val id: String = TimestampSource.generateId(),
        val payload: Payload
    ) : WsEventDto(id) {
        /**
         * senderName uses a camel-case key, and both it and avatar may be null.
         */
        @JsonClass(generateAdapter = true)
        data class Payload(
            val sender: Sender,
            @Json(name = "senderName") val senderName: String?,
            val avatar: String?,
            @Json(name = "conversation_id") val conversationId: String,
            @Json(name = "timestamp") val timestamp: String?
        ) {
            /**
             * Unlike DeliverMessage.Sender.System, id is required here, and there are no separate
             * subtypes for agent or user.
             */
            @JsonClass(generateAdapter = true)
            data class Sender(
                val id: String,
                val from: String?,
                @Json(name = "subtype") val subType: String?
            )
        }
    }

    /**
     * Reuses DeliverMessage.Sender, so the same sender subtypes apply. Here the sender is
     * non-null, unlike in DeliverMessage.
     */
    @JsonClass(generateAdapter = true)
    data class TypingStarted(
        override val id: String = TimestampSource.generateId(),
        val sender: DeliverMessage.Sender,
        val payload: Payload
    ) : WsEventDto(id) {
        /**
         * conversationId is required and timestamp may be null.
         */
        @JsonClass(generateAdapter = true)
        data class Payload(
            @Json(name = "conversation_id") val conversationId: String,
            @Json(name = "timestamp") val timestamp: String?
        )
    }

    /**
     * Every payload field is required, including the timestamp and the agent id.
     */
    @JsonClass(generateAdapter = true)
    data class AgentUnassigned(
        override val id: String = TimestampSource.generateId(),
        val payload: Payload
    ) : WsEventDto(id) {
        @JsonClass(generateAdapter = true)
        data class Payload(
            @Json(name = "conversation_id") val conversationId: String,
            @Json(name = "timestamp") val timestamp: String,
            @Json(name = "agent_id") val agentId: String
        )
    }

    /**
     * Every payload field is required, including the timestamp. formId is read from a camel-case
     * key.
     */
    @JsonClass(generateAdapter = true)
    data class FormSubmissionSuccessful(
        override val id: String = TimestampSource.generateId(),
        val payload: Payload
    ) : WsEventDto(id) {
        @JsonClass(generateAdapter = true)
        data class Payload(
            @Json(name = "conversation_id") val conversationId: String,
            @Json(name = "timestamp") val timestamp: String,
            @Json(name = "message_id") val messageId: String,
            @Json(name = "formId") val formId: String
        )
    }

    /**
     * The timestamp is required here, unlike in MessageDelivered and MessageSeen.
     */
    @JsonClass(generateAdapter = true)
    data class MessageSent(
        override val id: String = TimestampSource.generateId(),
        val payload: Payload
    ) : WsEventDto(id) {
        @JsonClass(generateAdapter = true)
        data class Payload(
            @Json(name = "message_id") val messageId: String,
            @Json(name = "conversation_id") val conversationId: String,
            @Json(name = "timestamp") val timestamp: String
        )
    }

    /**
     * Delivery notice for a message id, with an optional timestamp.
     */
    @JsonClass(generateAdapter = true)
    data class MessageDelivered(
        override val id: String = TimestampSource.generateId(),
        val payload: Payload
    ) : WsEventDto(id) {
        @JsonClass(generateAdapter = true)
        data class Payload(
            @Json(name = "message_id") val messageId: String,
            @Json(name = "conversation_id") val conversationId: String,
            @Json(name = "timestamp") val timestamp: String?
        )
    }

    /**
     * id has no default here, so it must be present in the JSON or given by the caller.
     */
    @JsonClass(generateAdapter = true)
    data class CommandExecutionFailed(
        override val id: String,
        val payload: Payload
    ) : WsEventDto(id) {
        /**
         * errorCode, commandId and timestamp are required. conversationId, kind and
         * failedValidations may be null.
         */
        @JsonClass(generateAdapter = true)
        data class Payload(
            @Json(name = "conversation_id") val conversationId: String?,
            @Json(name = "error_code") val errorCode: String,
            @Json(name = "command_id") val commandId: String,
            @Json(name = "timestamp") val timestamp: String,
            @Json(name = "kind") val kind: String?,
            @Json(name = "failedValidations") val failedValidations: List<FailedValidations>?
        ) {
            /**
             * Reuses the form Validation type, so a reported rule has the same subtypes that
             * toValidations maps.
             */
            @JsonClass(generateAdapter = true)
            data class FailedValidations(
                @Json val type: String,
                @Json val fieldId: String,
                @Json val validation: DeliverMessage.Payload.FormRequest.Validation
            )
        }
    }

    /**
     * Seen notice for a message id, with an optional timestamp.
     */
    @JsonClass(generateAdapter = true)
    data class MessageSeen(
        override val id: String = TimestampSource.generateId(),
        val payload: Payload
    ) : WsEventDto(id) {
        @JsonClass(generateAdapter = true)
        data class Payload(
            @Json(name = "message_id") val messageId: String,
            @Json(name = "conversation_id") val conversationId: String,
            @Json(name = "timestamp") val timestamp: String?
        )
    }

    /**
     * Its payload carries only an optional timestamp.
     */
    @JsonClass(generateAdapter = true)
    data class UserBanned(
        override val id: String = TimestampSource.generateId(),
        val payload: Payload
    ) : WsEventDto(id) {
        @JsonClass(generateAdapter = true)
        data class Payload(
            @Json(name = "timestamp") val timestamp: String?
        )
    }

    /**
     * Its payload carries only an optional timestamp, the same shape as UserBanned.
     */
    @JsonClass(generateAdapter = true)
    data class UserUnbanned(
        override val id: String = TimestampSource.generateId(),
        val payload: Payload
    ) : WsEventDto(id) {
        @JsonClass(generateAdapter = true)
        data class Payload(
            @Json(name = "timestamp") val timestamp: String?
        )
    }
}
