/*
 * Adapts a bound function reference into an event callback. Each event launches a coroutine in the
 * receiver view model's scope, so invoke returns without waiting for handling.
 */
package com.belretec.messenger.support

import kotlin.jvm.internal.FunctionReference

    class EventFunctionReference(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) : FunctionReference(arity, receiver, owner, name, signature, flags), Function1<Conversation.Event, Unit> {
        override fun invoke(p0: Conversation.Event) {
            val viewModel = receiver as ConversationViewModel
            viewModel.viewModelScope.launch(block = EventHandlingBlock(viewModel, p0, null))
        }
    }
