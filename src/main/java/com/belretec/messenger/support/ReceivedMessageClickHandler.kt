/*
 * Builds the view binding for a received chat message from a row that is already inflated. invoke
 * finds each required child by id through ViewLookup and stops at the first one missing. The
 * link-preview binding is built from the includeLinkPreview container, and its RecyclerView is
 * looked for inside that container rather than in the whole row.
 */
package com.belretec.messenger.support

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import com.belretec.messenger.chat.databinding.DixaItemMessageReceivedBinding
import com.belretec.messenger.chat.databinding.DixaLinkPreviewBinding
import com.belretec.messenger.ui.customview.agentphoto.AgentPhotoView
import no.norsatix.tienda.R

/**
 * DixaItemMessageReceivedBinding.bind as a view-to-binding factory; a missing child throws
 * NullPointerException naming the resource.
 */
object ReceivedMessageClickHandler : (View) -> DixaItemMessageReceivedBinding {
    override fun invoke(p0: View): DixaItemMessageReceivedBinding {
        // Only a null lookup becomes the NullPointerException with the resource name; the cast to
        // T itself is unchecked.
        fun <T : View> child(id: Int): T = (ViewLookup.findChildViewById(id, p0)
            ?: throw NullPointerException("Missing required view with ID: " + p0.resources.getResourceName(id))) as T
        // Fetched first because the preview binding needs it twice: as its root, and as the parent
        // searched for firstView.
        val preview = child<LinearLayoutCompat>(R.id.includeLinkPreview)
        // p0 must be the row's root LinearLayout. firstView is cast directly, so if it is missing
        // the failure comes from that cast and not from child's resource-name message.
        return DixaItemMessageReceivedBinding(
            p0 as LinearLayout, child<AgentPhotoView>(R.id.imageViewAgentPhoto), child<TextView>(R.id.textViewTitle), child<TextView>(R.id.textViewMessage),
            DixaLinkPreviewBinding(preview, ViewLookup.findChildViewById(R.id.firstView, preview) as RecyclerView), child<TextView>(R.id.textViewTimeStamp)
        )
    }
}
