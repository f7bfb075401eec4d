/*
 * Holds a received-image row's views as the caller passes them: the agent photo, the picture, the
 * download icon and its progress bar, the timestamp and a plain View used as the button container.
 * Nothing is looked up here.
 */
package com.belretec.messenger.chat.databinding

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.belretec.messenger.ui.customview.agentphoto.AgentPhotoView
import com.google.android.material.imageview.ShapeableImageView

/**
 * View binding of the chat's received-image row (the views its binder in com.belretec.messenger.support
 * looks up).
 */
class DixaItemReceivedImageBinding(
    private val rootView: ConstraintLayout,
    @JvmField val imageViewAgentPhoto: AgentPhotoView,
    @JvmField val imageViewDownloadIcon: ImageView,
    @JvmField val imageViewPicture: ShapeableImageView,
    @JvmField val progressBarDownloading: ProgressBar,
    @JvmField val textViewTimeStamp: TextView,
    @JvmField val viewButtonContainer: View,
) : ViewBinding {
    /**
     * Returns the ConstraintLayout root given at construction.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
