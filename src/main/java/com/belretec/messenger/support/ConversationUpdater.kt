/*
 * Applies one chat action to a conversation. It first reports the action to the state holder, then
 * builds the outgoing event, the phase and the key for that action. When the socket is connected,
 * only the phase is reported to the state holder. Otherwise the event goes through the
 * controller's fallback send, keyed by the action id. A refresh action instead requests the
 * conversation with a timeout and returns, and any other action stops after the first report.
 */
package com.belretec.messenger.support

internal class ConversationUpdater(
    private val controller: ConversationController,
    private val action: ChatAction,
    private val successCallback: SuccessCallback,
    private val failureCallback: FailureCallback
) {
    suspend fun run() {
        // Reported first with a null phase, so every action reaches the state holder, even one
        // that is then neither sent nor refreshed.
        controller.conversationStateHolder.onEvent(action, null)

        val (event, phase, key) = when (action) {
            is ChatAction.Message -> Triple(ChatEvent.Outgoing.Message(controller.conversationStateHolder.state.id, action.id, DeliveryStatus.SENDING, null, action.content, action.metadata), MessageSentState, action.id)
            is ChatAction.Reply -> Triple(ChatEvent.Outgoing.Reply(controller.conversationStateHolder.state.id, action.id, DeliveryStatus.SENDING, null, action.content, action.metadata), ReplySentState, action.id)
            is ChatAction.FormSubmission -> Triple(ChatEvent.Outgoing.FormSubmission(
                controller.conversationStateHolder.state.id,
                action.id,
                DeliveryStatus.SENDING,
                null,
                action.formId,
                action.content,
                action.answers.mapValues {
                    // File answers keep only file metadata, with a missing mime type or url turned
                    // into an empty string; every other answer type keeps just its value.
                    when (it.value.type) {
                        AnswerType.FILES -> {
                            val fileList = it.value.files?.map { file -> FormAnswerPayload.FormFile(file.id, file.name, file.size, file.mimeType ?: "", file.url ?: "") }
                            FormAnswerPayload(type = AnswerType.FILES, files = fileList)
                        }
                        else -> FormAnswerPayload(value = it.value.value)
                    }
                },
                action.metadata
            ), ChatMessage.Form.FormState.Responded(action.answers), action.id)
            is RefreshAction -> {
                val conversationId = controller.conversationStateHolder.state.id
                controller.requestWithTimeout(conversationId, ConversationRequestBlock(controller, conversationId, null), successCallback, failureCallback, 10000L)
                return
            }
            else -> return
        }

        if (controller.isSocketConnected()) {
            controller.conversationStateHolder.onEvent(action, phase)
        } else {
            // Success and failure reach the callers only through these wrapped callbacks; the
            // connected branch above passes on neither of them.
            controller.sendWithFallback(
                key,
                EventSendBlock(controller, event, null),
                SuccessCallbackBlock(successCallback, null),
                SwitchingLambda(controller, action, phase, failureCallback, 6)
            )
        }
    }
}
