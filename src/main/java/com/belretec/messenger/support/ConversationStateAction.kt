/*
 * No-argument callback that passes the submitted form response and its failure outcome to the
 * owner's conversation state holder, then runs the listener, in that order.
 */
package com.belretec.messenger.support

import kotlin.jvm.internal.Lambda

class ConversationStateAction(
    val owner: ChatComponent,
    val conversation: MessengerAction.FormResponseSubmitted,
    val target: FormEvent.Submission.Outcome.Failure,
    val listener: FormSetupBlock
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        this.owner.conversationStateHolder.onEvent(this.conversation, this.target)
        this.listener.invoke()
    }
}
