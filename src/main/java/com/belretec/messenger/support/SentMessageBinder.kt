/*
 * Binds an inflated sent-message view to DixaItemMessageSentBinding. The root must be a
 * MaterialCardView containing a TextView with id `textViewMessage`. The companion holds the shared
 * function reference, recorded as the binding class's `bind(View)`.
 */
package com.belretec.messenger.support

import com.belretec.messenger.chat.databinding.DixaItemMessageSentBinding
import android.view.View
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import no.norsatix.tienda.R

class SentMessageBinder(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceBase(arity, owner, name, signature, flags), Function1<View, DixaItemMessageSentBinding> {
    public override fun invoke(p0: View): DixaItemMessageSentBinding {
        // A root of any other type fails here with ClassCastException.
        val root = p0 as MaterialCardView
        val textViewMessage = ViewLookup.findChildViewById(R.id.textViewMessage, p0) as TextView?
        if (textViewMessage == null) {
            // The resource name is looked up only to name the absent view in the exception
            // message.
            val resourceName = p0.resources.getResourceName(R.id.textViewMessage)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        return DixaItemMessageSentBinding(root, textViewMessage)
    }

    companion object Companion {
        public val bindingFactory: SentMessageBinder = SentMessageBinder(
            1,
            DixaItemMessageSentBinding::class.java,
            "bind",
            "bind(Landroid/view/View;)Lcom/belretec/messenger/chat/databinding/DixaItemMessageSentBinding;",
            0
        )
    }
}
