/*
 * Keeps two bindings together. One is the received-message row, which nests a
 * DixaLinkPreviewBinding for its link previews. The other is that preview binding, whose only
 * child is the preview list. Both receive their views from the caller.
 */
package com.belretec.messenger.chat.databinding

import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.belretec.messenger.ui.customview.agentphoto.AgentPhotoView

/**
 * View binding of the layout dixa_item_message_received (an agent's message row).
 */
class DixaItemMessageReceivedBinding(
    private val rootView: LinearLayout,
    @JvmField val imageViewAgentPhoto: AgentPhotoView,
    @JvmField val textViewTitle: TextView,
    @JvmField val textViewMessage: TextView,
    @JvmField val includeLinkPreview: DixaLinkPreviewBinding,
    @JvmField val textViewTimeStamp: TextView,
) : ViewBinding {
    /**
     * Returns the row's LinearLayout root; the nested preview binding keeps its own root.
     */
    override fun getRoot(): LinearLayout = rootView
}

/** View binding of the included layout dixa_link_preview (the list of a message's link previews). */
class DixaLinkPreviewBinding(private val rootView: LinearLayoutCompat, @JvmField val firstView: RecyclerView) : ViewBinding {
    /**
     * Returns the preview part's root, which holds the RecyclerView passed as firstView.
     */
    override fun getRoot(): LinearLayoutCompat = rootView
}
