/*
 * Binds a file attachment's views under a ConstraintLayout root. A local generic helper looks up
 * each required child and infers its type from the constructor slot, so the call order must follow
 * the constructor's parameter order.
 */
package com.belretec.messenger.chat.databinding

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import no.norsatix.tienda.R

/**
 * View binding of the layout dixa_file_attachment_view (merged into FileAttachmentView): the views the view looks up.
 */
class FileAttachmentBinding(
    private val rootView: ConstraintLayout,
    @JvmField val viewButtonContainer: View,
    @JvmField val imageViewIcon: ImageView,
    @JvmField val textViewFileName: TextView,
    @JvmField val textViewSubtitle: TextView,
    @JvmField val imageViewDownloadIcon: ImageView,
    @JvmField val progressBarDownloading: ProgressBar,
) : ViewBinding {
    /**
     * Returns the root cast inside bind.
     */
    override fun getRoot(): ConstraintLayout = rootView

    /**
     * Holds the factory for this binding.
     */
    companion object {
        /**
         * Lets Java code call bind as a static method.
         */
        @JvmStatic
        fun bind(view: View): FileAttachmentBinding {
            // Searches the view and its descendants. A missing id throws a NullPointerException
            // naming it, and a wrong widget type throws a ClassCastException when the result is
            // passed on.
            fun <T : View> required(id: Int): T =
                view.findViewById(id) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // The root cast comes first, so a view that is not a ConstraintLayout fails before any
            // lookup. The six lookups then run in parameter order.
            return FileAttachmentBinding(
                view as ConstraintLayout, required(R.id.viewButtonContainer), required(R.id.imageViewIcon),
                required(R.id.textViewFileName), required(R.id.textViewSubtitle), required(R.id.imageViewDownloadIcon),
                required(R.id.progressBarDownloading),
            )
        }
    }
}
