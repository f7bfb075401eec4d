/*
 * A bound function reference whose receiver must be a ChatViewModel. Each submitted chat menu
 * response launches a RefreshFrontpageCoroutine for that view model and action in the view model's
 * scope.
 */
package com.belretec.messenger.support

class ViewEventForwarder(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int,
) : BoundFunctionReference(arity, boundReceiver, owner, name, signature, flags),
    Function1<MessengerAction.ChatMenuResponseSubmitted, Unit> {

    override fun invoke(action: MessengerAction.ChatMenuResponseSubmitted) {
        // Throws ClassCastException if the bound receiver is not a ChatViewModel.
        val chatViewModel = receiver as ChatViewModel
        CoroutineLaunching.launch(ScopeProvider.scopeOf(chatViewModel), null, null, RefreshFrontpageCoroutine(chatViewModel, action, null), 3)
    }
}
