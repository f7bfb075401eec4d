/*
 * Function that maps a conversation to a copy whose owner is `AgentState.Agent` wrapping the
 * stored `AgentInfo`.
 */
package com.belretec.messenger.support

import kotlin.jvm.internal.Lambda

class ExistingConversationUpdater(
    val conversation: AgentInfo
) : Lambda<Conversation>(1), Function1<Conversation, Conversation> {
    override fun invoke(existedConversation: Conversation): Conversation {
        return existedConversation.copy(owner = AgentState.Agent(conversation))
    }
}
