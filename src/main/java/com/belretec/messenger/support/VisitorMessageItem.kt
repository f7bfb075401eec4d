/*
 * List row for a text message: outgoing is always true, group position and delivery status come
 * from the message, and binding sets the text and a tap callback.
 */
package com.belretec.messenger.support

import android.view.View
import androidx.viewbinding.ViewBinding
import com.belretec.messenger.chat.databinding.DixaItemMessageSentBinding
import no.norsatix.tienda.R

/**
 * A text message the customer sent, in the detailed-message frame with its delivery status; a tap
 * reports the message (e.g. to retry a failed one).
 */
class VisitorMessageItem(
    val message: ChatMessage.Send,
    val clickHandler: (ChatMessage) -> Unit,
) : MessageItemBase(message) {
    override val isLastInGroup: Boolean get() = message.isLast
    override val isOutgoing: Boolean get() = true
    override val deliveryStatus: MessageStatus get() = message.deliveryState
    override val layoutId: Int get() = R.layout.dixa_item_message_sent
    override val viewBindingFactory: (View) -> ViewBinding = SentMessageBinder.bindingFactory

    /**
     * The cast assumes the binding came from viewBindingFactory for this layout; a binding of any
     * other type throws ClassCastException.
     */
    override fun setViewBinding(binding: ViewBinding) {
        (binding as DixaItemMessageSentBinding).textViewMessage.text = message.text
        // The callback gets the message this item was built with, so a rebound row reports its
        // current item.
        setOnClickListener { clickHandler(message) }
    }
}
