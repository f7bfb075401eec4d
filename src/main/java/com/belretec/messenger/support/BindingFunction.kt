/*
 * Checks that an inflated item view holds the three child views the binding needs, then wraps its
 * root in DixaItemAgentAssignmentRequestedBinding. If any child is missing, it throws instead of
 * returning a partial binding.
 */
package com.belretec.messenger.support

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.belretec.messenger.chat.databinding.DixaItemAgentAssignmentRequestedBinding
import no.norsatix.tienda.R

internal object BindingFunction : FunctionReferenceBase(1, DixaItemAgentAssignmentRequestedBinding::class.java, "bind", "bind(Landroid/view/View;)Lcom/belretec/messenger/chat/databinding/DixaItemAgentAssignmentRequestedBinding;", 0), Function1<View, DixaItemAgentAssignmentRequestedBinding> {
    override fun invoke(p1: View): DixaItemAgentAssignmentRequestedBinding {
        val id: Int
        // The checks run in the order text, end divider, start divider, so only the first missing
        // ID is reported.
        if ((ViewBindings.findChildViewById<TextView>(p1, R.id.textViewWaitingForAgent)) != null) {
            if (ViewBindings.findChildViewById<View>(p1, R.id.viewDividerEnd) != null) {
                if (ViewBindings.findChildViewById<View>(p1, R.id.viewDividerStart) != null) {
                    // The root itself must be a ConstraintLayout; any other root type fails this
                    // cast.
                    return DixaItemAgentAssignmentRequestedBinding(p1 as ConstraintLayout)
                } else {
                    id = R.id.viewDividerStart
                }
            } else {
                id = R.id.viewDividerEnd
            }
        } else {
            id = R.id.textViewWaitingForAgent
        }
        // getResourceName turns the numeric ID into its resource name for the message.
        throw NullPointerException("Missing required view with ID: ".plus(p1.resources.getResourceName(id)))
    }
}
