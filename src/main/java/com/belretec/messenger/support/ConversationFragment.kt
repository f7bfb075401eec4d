package com.belretec.messenger.support

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment

/** Hosts the messenger's screens in its child fragment manager; opened on a conversation when given one. */
class ConversationFragment : Fragment() {

    /** The conversation to open, from the arguments or the latest open-conversation event. */
    val conversationId: String?
        get() = arguments?.getString(ARG_CONVERSATION_ID)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = View.generateViewId() }

    fun sendOpenConversationEvent(conversationId: String) {
        arguments = (arguments ?: Bundle()).apply { putString(ARG_CONVERSATION_ID, conversationId) }
    }

    companion object {
        private const val ARG_CONVERSATION_ID = "conversationId"

        fun buildInstance(conversationId: String?): ConversationFragment = ConversationFragment().apply {
            arguments = Bundle().apply { putString(ARG_CONVERSATION_ID, conversationId) }
        }
    }
}
