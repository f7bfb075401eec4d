/*
 * Holds an agent photo's views under one ConstraintLayout: the gradient background, the photo, the
 * status background and the initial letter, plus an int of flags kept with them. There is no bind,
 * so the creator passes views already found.
 */
package com.belretec.messenger.support

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * View binding of the layout dixa_agent_photo_layout, which AgentPhotoView inflates into itself.
 */
class AgentPhotoBinding(
    private val rootView: ConstraintLayout,
    @JvmField val imageViewAgentGradientBackground: ImageView,
    @JvmField val imageViewAgentPhoto: ImageView,
    @JvmField val imageViewAgentStatusBackground: ImageView,
    @JvmField val textViewAgentInitial: TextView,
    /** The flags the view passes with its children (3). */
    @JvmField val flags: Int,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
