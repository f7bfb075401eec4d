/*
 * Defines the closed set of user and form events the messenger reacts to, each a data class
 * identified by the message or response it concerns. Because the hierarchy is sealed, a when over
 * MessengerAction can cover every case without an else branch.
 */
package com.belretec.messenger.support

import kotlin.Pair

sealed class MessengerAction {

    data class MessageRemoveRequested(val messageId: String) : MessengerAction()

    data class MessageClicked(val messageId: String) : MessengerAction()

    data class MessageRetryRequested(val messageId: String) : MessengerAction()

    /**
     * Only the remote variant of StoredFile is accepted, so a download can be requested only for a
     * file held remotely.
     */
    data class AttachmentDownloadRequested(
        val messageId: String,
        val attachment: StoredFile.Remote
    ) : MessengerAction()

    data class ChatInputResponseSubmitted(val responseId: String, val replyToMessageId: String, val answer: String) : MessengerAction()

    data class ChatMenuResponseSubmitted(val responseId: String, val replyToMessageId: String, val chosenOptionId: String) : MessengerAction()

    data class ContactFormResponseSubmitted(val responseId: String, val replyToMessageId: String, val message: String, val email: String?, val name: String?) : MessengerAction()

    data class CustomerSatisfactionResponseSubmitted(val responseId: String, val replyToMessageId: String, val score: Int, val comment: String?) : MessengerAction()

    /**
     * Carries the form definition along with the responses keyed by string, and the version,
     * labels and pre-submit data may each be null.
     */
    data class FormResponseSubmitted(
        val formId: String,
        val formVersion: Int?,
        val responseId: String,
        val replyToMessageId: String,
        val labels: FormLabels?,
        val fields: List<FormField>,
        val responses: Map<String, UploadForm>,
        val preSubmit: FormPreSubmit?,
    ) : MessengerAction()

    data class FormResponseAccepted(
            val replyToMessageId: String,
            val responseId: String,
            val formId: String,
            val responses: Map<String, UploadForm>,
    ) : MessengerAction()

    /**
     * Each failure is a pair of two strings, and the submitted responses travel with them.
     */
    data class FormValidationFailed(
            val replyToMessageId: String,
            val responseId: String,
            val failedValidations: List<Pair<String, String>>,
            val responses: Map<String, UploadForm>,
    ) : MessengerAction()
}
