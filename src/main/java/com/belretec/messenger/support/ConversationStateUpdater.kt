/*
 * Builds a conversation navigation target on click from the fragment's loaded source and sends it
 * through the view model's navigator. The conversation's id, stage and optional agent info go into
 * a ConversationParcelable. The destination is wrapped as Stacked when the socket room scope
 * reports itself claimed.
 */
package com.belretec.messenger.support

import android.view.View

class ConversationStateUpdater(private val fragment: ArticleFragment, private val source: ConversationSource) : Function1<View, Unit> {
    override fun invoke(view: View) {
        val viewModel = this.fragment.viewModel
        // The cast throws if the source is not Loaded, and the conversation inside may still be
        // null.
        val conversation = (this.source as ConversationSource.Loaded).conversation
        val parcelable: ConversationParcelable
        if (conversation != null) {
            val detailsMissing = conversation.details == null
            val isClosed = conversation.stage == ConversationStage.CLOSED
            var agentName: String? = null
            var agentAvatarUrl: String? = null
            var agentType: String? = null
            val agentState = conversation.agentState
            // Agent name, avatar and type stay null unless the agent state is an Agent.
            if (agentState is AgentState.Agent) {
                val info = agentState.agentInfo
                agentName = info.name
                agentAvatarUrl = info.avatarUrl
                agentType = info.type
            }
            parcelable = ConversationParcelable(conversation.id, detailsMissing, isClosed, agentName, agentAvatarUrl, agentType)
        } else {
            // With no conversation, the target carries no id and has the details-missing flag set.
            parcelable = ConversationParcelable(null, true)
        }
        var destination: NavigationDestination = NavigationDestination.Conversation(parcelable)
        if ((viewModel.socketScope as SocketRoomScope).isClaimed()) {
            destination = NavigationDestination.Stacked(destination)
        }
        (viewModel.navigator as IConversationEventBus).navigate(destination)
    }
}
