/*
 * Renders the chat row announcing that an agent joined. `bind` fills the joined text with the
 * agent's name. It then resets the photo view and rebinds it with that agent's name, avatar URL
 * and chatbot flag, so a recycled row shows nothing from its previous agent.
 */
package com.belretec.messenger.support

import com.belretec.messenger.chat.databinding.DixaItemAgentJoinedChatBinding

import no.norsatix.tienda.R

class AgentJoinedChatItem(
    val message: ChatMessage.AgentJoinedChat
) : BindableItem<DixaItemAgentJoinedChatBinding>(message) {

    override val layoutResId = R.layout.dixa_item_agent_joined_chat

    override val bindingFactory = AgentJoinedChatBindingAdapter.instance

    override fun bind(binding: DixaItemAgentJoinedChatBinding) {
        val messageFrom = message.agentInfo
        val isUserServer = messageFrom.isChatbot
        binding.textViewJoinedConversation.text = binding.getString(R.string.dixa_agent_joined_chat, messageFrom.name)
        binding.agentPhotoView.run {
            reset()
            bindAgent(
                10,
                messageFrom.name,
                messageFrom.avatarUrl,
                isUserServer
            )
        }
    }

}
