/*
 * Builds a typed view binding for the agent-joined chat item by finding its required child views
 * inside a root view. If any of those views is absent, it throws an exception that names the
 * missing view. The shared instance is a function reference to a bind function that takes a View,
 * so it can be passed wherever a View-to-binding function is expected.
 */
package com.belretec.messenger.support

import com.belretec.messenger.chat.databinding.DixaItemAgentJoinedChatBinding
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.belretec.messenger.ui.customview.agentphoto.AgentPhotoView

class AgentJoinedChatBindingAdapter(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceBase(arity, owner, name, signature, flags), Function1<View, DixaItemAgentJoinedChatBinding> {

    override fun invoke(rootView: View): DixaItemAgentJoinedChatBinding {
        // Holds the ID currently being looked up, so that when a lookup fails the exception below
        // names the first view that was not found.
        var missingId = no.norsatix.tienda.R.id.agentPhotoView
        val agentPhotoView = ViewLookup.find(no.norsatix.tienda.R.id.agentPhotoView, rootView) as AgentPhotoView?
        if (agentPhotoView != null) {
            missingId = no.norsatix.tienda.R.id.textViewJoinedConversation
            val textView = ViewLookup.find(no.norsatix.tienda.R.id.textViewJoinedConversation, rootView) as TextView?
            if (textView != null) {
                missingId = no.norsatix.tienda.R.id.viewDividerEnd
                // Both divider views must be present, but they are only checked and are not stored
                // in the binding.
                if (ViewLookup.find(no.norsatix.tienda.R.id.viewDividerEnd, rootView) != null) {
                    missingId = no.norsatix.tienda.R.id.viewDividerStart
                    if (ViewLookup.find(no.norsatix.tienda.R.id.viewDividerStart, rootView) != null) {
                        // The root view itself is cast to ConstraintLayout, so a root of any other
                        // type throws ClassCastException here.
                        return DixaItemAgentJoinedChatBinding(rootView as ConstraintLayout, agentPhotoView, textView)
                    }
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object {
        @JvmField
        val instance = AgentJoinedChatBindingAdapter(
            1,
            DixaItemAgentJoinedChatBinding::class.java,
            "bind",
            "bind(Landroid/view/View;)Lcom/belretec/messenger/chat/databinding/DixaItemAgentJoinedChatBinding;",
            0,
        )
    }
}
