/*
 * Binds an inflated typing-indicator layout to its binding object and acts as a function reference
 * to the binding's bind method. Child views are looked up one after another in a fixed order. The
 * first missing one ends the chain, and its resource name goes into the thrown exception.
 */
package com.belretec.messenger.support

import com.belretec.messenger.chat.databinding.DixaTypingIndicatorBinding
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.belretec.messenger.ui.customview.agentphoto.AgentPhotoView
import com.google.android.material.card.MaterialCardView
import no.norsatix.tienda.R

object TypingIndicatorBinder : FunctionReferenceBase(
    1,
    DixaTypingIndicatorBinding::class.java,
    "bind",
    "bind(Landroid/view/View;)Lcom/belretec/messenger/chat/databinding/DixaTypingIndicatorBinding;",
    0
), Function1<View, DixaTypingIndicatorBinding> {
    override fun invoke(view: View): DixaTypingIndicatorBinding {
        // Holds the id of the view being looked up, for the error message
        var id = R.id.cardViewTypingIndicator
        // Each step sets id before its lookup, so if dot2 is absent, id holds R.id.dot2 and the
        // message names that view.
        if (ViewLookup.findChildViewById(R.id.cardViewTypingIndicator, view) as MaterialCardView? != null) {
            id = R.id.dot1
            val dot1 = ViewLookup.findChildViewById(R.id.dot1, view) as ImageView?
            if (dot1 != null) {
                id = R.id.dot2
                val dot2 = ViewLookup.findChildViewById(R.id.dot2, view) as ImageView?
                if (dot2 != null) {
                    id = R.id.dot3
                    val dot3 = ViewLookup.findChildViewById(R.id.dot3, view) as ImageView?
                    if (dot3 != null) {
                        id = R.id.imageViewAgentPhoto
                        val agentPhoto = ViewLookup.findChildViewById(R.id.imageViewAgentPhoto, view) as AgentPhotoView?
                        if (agentPhoto != null) {
                            id = R.id.imageViewChatbotStar
                            // The card and the chatbot star must exist but are not passed to the
                            // binding, which takes only the root, the three dots and the agent
                            // photo.
                            if (ViewLookup.findChildViewById(R.id.imageViewChatbotStar, view) as ImageView? != null) {
                                // Throws ClassCastException if the root is not a ConstraintLayout.
                                return DixaTypingIndicatorBinding(view as ConstraintLayout, dot1, dot2, dot3, agentPhoto)
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
