/*
 * Wraps a sent-message row whose root is the card itself, holding the message text. The caller
 * supplies both.
 */
package com.belretec.messenger.chat.databinding

import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.card.MaterialCardView

/**
 * View binding of the layout dixa_item_message_sent (the views its binder in com.belretec.messenger.support looks up).
 */
class DixaItemMessageSentBinding(
    private val rootView: MaterialCardView,
    @JvmField val textViewMessage: TextView,
) : ViewBinding {
    /**
     * Returns the MaterialCardView root given at construction.
     */
    override fun getRoot(): MaterialCardView = rootView
}
