/*
 * Returns a copy of the chat state whose status state is Reset.
 */
package com.belretec.messenger.support

class ResetStatusReducer : (ChatState) -> ChatState {

    override fun invoke(chatState: ChatState): ChatState =
        chatState.copy(status = chatState.status.copy(state = Reset))
}
