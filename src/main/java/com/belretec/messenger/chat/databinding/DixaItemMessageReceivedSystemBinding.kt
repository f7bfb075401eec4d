/*
 * Holds a system or bot message row's views as passed in. Two of them are nested bindings, one for
 * the sources badge and one for the link previews, so the caller must build those before this one.
 */
package com.belretec.messenger.chat.databinding

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.belretec.messenger.support.SelectInputBinding
import com.belretec.messenger.support.ViewBindingHolder
import com.belretec.messenger.ui.customview.agentphoto.AgentPhotoView

/**
 * View binding of the layout dixa_item_message_received_system (a system or bot message row: its
 * article-sources badge and link previews).
 */
class DixaItemMessageReceivedSystemBinding(
    private val rootView: ConstraintLayout,
    @JvmField val imageViewSystemPhoto: AgentPhotoView,
    @JvmField val includeArticleBadge: SelectInputBinding,
    @JvmField val includeLinkPreview: ViewBindingHolder,
    @JvmField val textViewMessage: TextView,
    @JvmField val textViewSubText: TextView,
    @JvmField val textViewTimeStamp: TextView,
    @JvmField val textViewTitle: TextView,
) : ViewBinding {
    /**
     * Returns the ConstraintLayout root given at construction.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
