/*
 * Turns a tap on a conversation row into an open-conversation event on the view model's event bus.
 * It reads the conversation from the outcome and builds scroll parameters, adding agent details
 * when an agent owns the conversation. The event is wrapped as tracked when the socket component
 * is claimed.
 */
package com.belretec.messenger.support

import android.view.View

internal class ConversationClickHandler(
    val viewModel: ArticleDetailsFragment,
    val conversationItem: ConversationOutcome,
) : (View) -> Unit {
    override fun invoke(view: View) {
        viewModel.viewModel.run {
            // The cast throws ClassCastException for any outcome other than Negative.
            val conversation = (conversationItem as ConversationOutcome.Negative).conversation
            // A null conversation yields parameters with no id and closed set to true.
            val requestParams = conversation?.let {
                // Name, avatar and type come only from an Agent owner; any other owner leaves all
                // three null.
                val (agentName, agentAvatarUrl, agentType) =
                    when (val owner = it.owner) {
                        is AgentState.Agent -> {
                            val agentInfo = owner.agentInfo
                            Triple(
                                agentInfo.name,
                                agentInfo.avatarUrl,
                                agentInfo.type,
                            )
                        }
                        else -> Triple(null, null, null)
                    }
                ScrollRequestParams(
                    conversationId = it.id,
                    closed = it.lastMessageInfo == null,
                    messagesRemained = it.stage == ConversationStage.CLOSED,
                    agentName = agentName,
                    agentAvatarUrl = agentAvatarUrl,
                    agentType = agentType,
                )
            } ?: ScrollRequestParams(conversationId = null, closed = true)
            val openConversationEvent = ConversationEvent.OpenConversationEvent(requestParams)
            // The plain event is posted unless the socket component is claimed, in which case it
            // goes inside Tracked.
            val event = if (socketComponent.isClaimed()) {
                ConversationEvent.Tracked(openConversationEvent)
            } else {
                openConversationEvent
            }
            conversationEventBus.post(event)
        }
    }
}
