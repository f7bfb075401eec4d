/*
 * Binds a received-image chat item: from the item's root view it looks up six child views by id
 * and wraps them, with the root, in a DixaItemReceivedImageBinding. The lookups run one after
 * another, and the first one that comes back null stops binding with a NullPointerException naming
 * that view's resource. The companion holds one shared instance that acts as a function reference
 * to the binding class's bind(View) method, so it can be passed wherever a (View) -> binding
 * factory is needed.
 */
package com.belretec.messenger.support

import com.belretec.messenger.chat.databinding.DixaItemReceivedImageBinding
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.belretec.messenger.ui.customview.agentphoto.AgentPhotoView
import com.google.android.material.imageview.ShapeableImageView
import no.norsatix.tienda.R

/**
 * Extending FunctionReferenceBase lets the instance carry the arity, owner class, name and JVM
 * signature of the method it refers to, while also being callable directly on a View.
 */
class ReceivedImageItemBinder(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceBase(arity, owner, name, signature, flags), (View) -> DixaItemReceivedImageBinding {

    override fun invoke(rootView: View): DixaItemReceivedImageBinding {
        val id: Int
        // A null result from ViewLookup.find is treated as a missing required view. Each later
        // lookup only runs once the earlier ones have succeeded.
        val viewAgentPhotoView = ViewLookup.find(R.id.imageViewAgentPhoto, rootView)

        if (viewAgentPhotoView == null) {
            id = R.id.imageViewAgentPhoto
            val resources = rootView.resources
            // getResourceName turns the int id into its package:type/entry name, so the message
            // names the layout's view rather than a bare number.
            throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))
        } else {
            val imageViewDownloadIconView = ViewLookup.find(R.id.imageViewDownloadIcon, rootView)

            if (imageViewDownloadIconView == null) {
                id = R.id.imageViewDownloadIcon
                val resources = rootView.resources
                throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))
            } else {
                val imageViewPictureView = ViewLookup.find(R.id.imageViewPicture, rootView)

                if (imageViewPictureView == null) {
                    id = R.id.imageViewPicture
                    val resources = rootView.resources
                    throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))
                } else {
                    val progressBarDownloadingView = ViewLookup.find(R.id.progressBarDownloading, rootView)

                    if (progressBarDownloadingView == null) {
                        id = R.id.progressBarDownloading
                        val resources = rootView.resources
                        throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))
                    } else {
                        val textViewTimeStampView = ViewLookup.find(R.id.textViewTimeStamp, rootView)

                        if (textViewTimeStampView == null) {
                            id = R.id.textViewTimeStamp
                            val resources = rootView.resources
                            throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))
                        } else {
                            val viewButtonContainerView = ViewLookup.find(R.id.viewButtonContainer, rootView)

                            if (viewButtonContainerView == null) {
                                id = R.id.viewButtonContainer
                                val resources = rootView.resources
                                throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))
                            } else {
                                // The root is cast to ConstraintLayout and each found view to its
                                // field type, so a view of another class fails here with
                                // ClassCastException. The button container is passed as a plain
                                // View.
                                return DixaItemReceivedImageBinding(rootView as ConstraintLayout, viewAgentPhotoView as AgentPhotoView, imageViewDownloadIconView as ImageView, imageViewPictureView as ShapeableImageView, progressBarDownloadingView as ProgressBar, textViewTimeStampView as TextView, viewButtonContainerView)
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        @JvmField
        val BINDER: ReceivedImageItemBinder = ReceivedImageItemBinder(
            1,
            DixaItemReceivedImageBinding::class.java,
            "bind",
            "bind(Landroid/view/View;)Lcom/belretec/messenger/chat/databinding/DixaItemReceivedImageBinding;",
            0
        )
    }
}
