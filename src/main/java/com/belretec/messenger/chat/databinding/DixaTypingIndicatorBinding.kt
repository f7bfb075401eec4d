/*
 * Holds the typing-indicator row's three dots and the typing agent's photo as the caller passes
 * them. Nothing is looked up here.
 */
package com.belretec.messenger.chat.databinding

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.belretec.messenger.ui.customview.agentphoto.AgentPhotoView

/**
 * View binding of the chat's typing-indicator row (the views its binder in com.belretec.messenger.support
 * looks up): three dots and the typing agent's photo.
 */
class DixaTypingIndicatorBinding(
    private val rootView: ConstraintLayout,
    @JvmField val dot1: ImageView,
    @JvmField val dot2: ImageView,
    @JvmField val dot3: ImageView,
    @JvmField val imageViewAgentPhoto: AgentPhotoView,
) : ViewBinding {
    /**
     * Returns the ConstraintLayout root given at construction.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
