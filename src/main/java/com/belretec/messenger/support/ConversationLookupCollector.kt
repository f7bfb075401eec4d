/*
 * Reacts to a successful form submission by finding the matching form message in the current
 * conversation state. If that form's state carries responses, it passes a FormResponseAccepted
 * action to the repository.
 */
package com.belretec.messenger.support

class ConversationLookupCollector(
    val repository: ChatComponent,
) : FlowCollector2 {

    override suspend fun emit(value: Any?) {
        // Any value that is not a FormSubmissionSuccessful fails this cast with
        // ClassCastException.
        onConversationEvent(value as ConversationEvent.FormSubmissionSuccessful)
    }

    suspend fun onConversationEvent(event: ConversationEvent.FormSubmissionSuccessful) {
        val stateHolder = repository.conversationStateHolder
        val messages = stateHolder.state.messages
        val list = ArrayList<Any>()

        for (o in messages) {
            if (o is ChatMessage.Form) {
                list.add(o)
            }
        }

        // The first form whose formId matches wins, and with no match nothing happens.
        val form = list.firstOrNull { (it as ChatMessage.Form).formId == event.formId } as ChatMessage.Form?
        if (form != null) {
            val formState = form.state
            val messageId = form.messageId

            // Locked, Responded and Failure states all map to the same action, built from their
            // responses; any other state yields null and no update.
            val action: MessengerAction.FormResponseAccepted? = when (formState) {
                is ChatMessage.Form.FormState.Locked ->
                    MessengerAction.FormResponseAccepted(messageId, event.timestamp2, event.formId, formState.responses)
                is ChatMessage.Form.FormState.Responded ->
                    MessengerAction.FormResponseAccepted(messageId, event.timestamp2, event.formId, formState.responses)
                is ChatMessage.Form.FormState.Failure ->
                    MessengerAction.FormResponseAccepted(messageId, event.timestamp2, event.formId, formState.responses)
                else -> null
            }

            if (action != null) {
                repository.handleConversationUpdate(action)
            }
        }
    }
}
