/*
 * Shows a chat message of the agent-assignment-requested kind as a list row from a fixed layout;
 * bind sets no views, so the row shows only what that layout holds.
 */
package com.belretec.messenger.support

import com.belretec.messenger.chat.databinding.DixaItemAgentAssignmentRequestedBinding

import no.norsatix.tienda.R

internal class AgentAssignmentRequestedItem(
  message: ChatMessage.AgentAssignmentRequested
) : BindableItem<DixaItemAgentAssignmentRequestedBinding>(message) {

  override val bindingFactory = BindingFunction

  override fun bind(binding: DixaItemAgentAssignmentRequestedBinding) {
  }

  override val layoutResId: Int get() = R.layout.dixa_item_agent_assignment_requested
}
