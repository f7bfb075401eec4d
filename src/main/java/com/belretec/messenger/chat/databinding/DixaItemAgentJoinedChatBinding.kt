/*
 * Wraps an agent-joined row: the root, the agent's photo and the joined text. The caller passes
 * all of them in, and this class looks nothing up itself.
 */
package com.belretec.messenger.chat.databinding

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.belretec.messenger.ui.customview.agentphoto.AgentPhotoView

/**
 * View binding of the layout dixa_item_agent_joined_chat (the views its binder in com.belretec.messenger.support looks up).
 */
class DixaItemAgentJoinedChatBinding(
    private val rootView: ConstraintLayout,
    @JvmField val agentPhotoView: AgentPhotoView,
    @JvmField val textViewJoinedConversation: TextView,
) : ViewBinding {
    /**
     * Returns the same root given at construction.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
