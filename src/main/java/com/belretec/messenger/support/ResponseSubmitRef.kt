package com.belretec.messenger.support

/**
 * Handles a submitted contact form response by launching SubmitContactFormTask in the view model's
 * scope, returning without waiting for it to finish.
 */
class ResponseSubmitRef(
    private val receiver: ConversationViewModel,
) : (MessengerAction.ContactFormResponseSubmitted) -> Unit {
    override fun invoke(action: MessengerAction.ContactFormResponseSubmitted) {
        BuildersKt.launch(ViewModelScopes.of(receiver), null, null, SubmitContactFormTask(receiver, action, null), 3)
    }
}
