package com.belretec.messenger.support

import no.norsatix.tienda.R

internal class AgentAssignmentRequestedItem(
  message: ChatMessage.AgentAssignmentRequested
) : BaseItem(message) {

  override val bindingFactory = DixaItemMessageAgentAssignmentRequestedBinding::bind

  /**
   * The layout shows no message data, so bind only casts the binding.
   */
  override fun bind(binding: ViewBinding) {
    binding as DixaItemMessageAgentAssignmentRequestedBinding
  }

  override val layoutRes: Int get() = R.layout.dixa_item_agent_assignment_requested
}
