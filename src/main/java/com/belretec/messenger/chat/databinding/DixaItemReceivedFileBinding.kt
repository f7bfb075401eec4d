/*
 * Binds a received-file row. bind looks up three children with a local helper whose generic return
 * type is inferred from each constructor slot, so no explicit casts appear. The class is internal,
 * so it is visible only inside its module.
 */
package com.belretec.messenger.chat.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.belretec.messenger.chat.ui.view.FileAttachmentView
import com.belretec.messenger.ui.customview.agentphoto.AgentPhotoView
import no.norsatix.tienda.R

/**
 * View binding of the layout dixa_item_received_file (the views ReceivedFileItem looks up).
 */
internal class DixaItemReceivedFileBinding(
    private val rootView: LinearLayout,
    @JvmField val fileAttachmentView: FileAttachmentView,
    @JvmField val imageViewAgentPhoto: AgentPhotoView,
    @JvmField val textViewTimeStamp: TextView,
) : ViewBinding {
    /**
     * Returns the LinearLayout root cast inside bind.
     */
    override fun getRoot(): LinearLayout = rootView

    /**
     * Holds the factory for this binding.
     */
    companion object {
        /**
         * Lets Java code in the module call bind statically.
         */
        @JvmStatic
        fun bind(view: View): DixaItemReceivedFileBinding {
            // findViewById searches the view and its descendants. A missing id throws a
            // NullPointerException naming it. A view of the wrong widget type fails with a
            // ClassCastException when the result is passed to its typed slot.
            fun <T : View> required(id: Int): T =
                view.findViewById(id) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // The root cast runs first, so a root that is not a LinearLayout fails before any
            // child lookup.
            return DixaItemReceivedFileBinding(view as LinearLayout, required(R.id.fileAttachmentView), required(R.id.imageViewAgentPhoto), required(R.id.textViewTimeStamp))
        }
    }
}
