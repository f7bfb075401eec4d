/*
 * Binds an agent-left-chat message to its layout by filling one text view with a formatted string
 * that includes the agent's name.
 */
package com.belretec.messenger.support

import com.belretec.messenger.chat.databinding.DixaItemAgentLeftChatBinding

import no.norsatix.tienda.R

class AgentLeftChatItem(message: ChatMessage.AgentLeftChat) :
    BindableItem<DixaItemAgentLeftChatBinding>(message) {
    override val bindingFactory = AgentLeftChatBinder.INSTANCE
    override val layoutResId: Int = R.layout.dixa_item_agent_left_chat

    override fun bind(binding: DixaItemAgentLeftChatBinding) {
        // The cast throws ClassCastException if item holds any other ChatMessage type.
        val agentInfo = (item as ChatMessage.AgentLeftChat).agentInfo
        binding.textViewLeftConversation.text = binding.getString(R.string.dixa_agent_left_chat, agentInfo.name)
    }
}
