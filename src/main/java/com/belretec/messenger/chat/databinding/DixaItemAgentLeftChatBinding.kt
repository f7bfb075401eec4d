/*
 * Wraps an agent-left row: its root and the text saying the agent left. The caller supplies both
 * views.
 */
package com.belretec.messenger.chat.databinding

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * View binding of the layout dixa_item_agent_left_chat (the views its binder in com.belretec.messenger.support looks up).
 */
class DixaItemAgentLeftChatBinding(
    private val rootView: ConstraintLayout,
    @JvmField val textViewLeftConversation: TextView,
) : ViewBinding {
    /**
     * Returns the same root given at construction.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
