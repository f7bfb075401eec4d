/*
 * Binds an inflated agent-left-chat row to its view-binding object, after checking that the
 * conversation text view and both divider views exist in the given view. The class is a
 * one-argument function reference, and its shared INSTANCE can be passed wherever a (View) ->
 * binding factory is expected.
 */
package com.belretec.messenger.support

import com.belretec.messenger.chat.databinding.DixaItemAgentLeftChatBinding
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import no.norsatix.tienda.R

class AgentLeftChatBinder(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceBase(arity, owner, name, signature, flags),
    Function1<View, DixaItemAgentLeftChatBinding> {

    override fun invoke(p0: View): DixaItemAgentLeftChatBinding {
        // Holds the ID of the view being checked, so the failure message names the first one that
        // is missing.
        var id = R.id.textViewLeftConversation
        val textView = ViewLookup.findChild(R.id.textViewLeftConversation, p0) as TextView?
        if (textView != null) {
            id = R.id.viewDividerEnd
            if (ViewLookup.findChild(R.id.viewDividerEnd, p0) != null) {
                id = R.id.viewDividerStart
                if (ViewLookup.findChild(R.id.viewDividerStart, p0) != null) {
                    // The dividers are only checked for presence; the binding keeps just the root,
                    // cast to ConstraintLayout, and the text view.
                    return DixaItemAgentLeftChatBinding(p0 as ConstraintLayout, textView)
                }
            }
        }
        val resourceName = p0.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        @JvmField
        val INSTANCE = AgentLeftChatBinder(
            1,
            DixaItemAgentLeftChatBinding::class.java,
            "bind",
            "bind(Landroid/view/View;)Lcom/belretec/messenger/chat/databinding/DixaItemAgentLeftChatBinding;",
            0
        )
    }
}
