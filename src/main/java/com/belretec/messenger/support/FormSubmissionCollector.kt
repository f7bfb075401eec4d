package com.belretec.messenger.support

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for form validation failures.
 *
 * When a WsEvent.CommandExecutionFailed.SessionError with FormSubmissionFailed reason is emitted,
 * this collector hands the validation failures of the matching Form in state on for UI feedback.
 *
 * Matching Logic:
 * - Uses first Form in state
 * - Form must be in Locked, Responded, or Failure state (to access responses)
 * - Maps failed validations to (fieldId, validation type) pairs
 * - Delegates via FormValidationFailed action
 */
class FormSubmissionCollector(
    private val viewModel: ChatComponent,
) : FlowCollector<WsEvent.CommandExecutionFailed.SessionError> {
    override suspend fun emit(value: WsEvent.CommandExecutionFailed.SessionError) {
        val state = viewModel.conversationStateHolder.state
        // Throws ClassCastException if the session error has any other reason.
        val failedValidations = (value.reason as WsEvent.CommandExecutionFailed.SessionError.Reason.FormSubmissionFailed)
            .failedValidations
            .map { validationError -> validationError.fieldId to validationError.validation.type.value }

        // Find first form in state
        val form = state.messages.filterIsInstance<ChatMessage.Form>().firstOrNull()

        if (form != null) {
            // Get responses from form state
            val responses = when (val formState = form.state) {
                is ChatMessage.Form.FormState.Locked -> formState.responses
                is ChatMessage.Form.FormState.Responded -> formState.responses
                is ChatMessage.Form.FormState.Failure -> formState.responses
                else -> null
            }

            // With no form or no responses, the event is dropped and nothing is dispatched.
            if (responses != null) {
                viewModel.handleConversationUpdate(
                    MessengerAction.FormValidationFailed(
                        formId = form.messageId,
                        timestampMillis = value.timestamp,
                        failedValidationFields = failedValidations,
                        responses = responses,
                    ),
                )
            }
        }
    }
}
