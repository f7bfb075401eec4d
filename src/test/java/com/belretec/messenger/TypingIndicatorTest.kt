package com.belretec.messenger

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.belretec.messenger.chat.ui.view.TypingIndicatorView
import com.belretec.messenger.stubserver.MessengerServer
import com.belretec.messenger.support.ConversationFragment
import no.norsatix.tienda.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

/** The agent's typing shows in the chat as the typing dots, until the agent's message arrives. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class TypingIndicatorTest {
    private val server = MessengerServer()

    @After
    fun stop() = MessengerTestSupport.reset(server)

    @Test
    fun agentTypingShowsUntilTheReply() {
        MessengerTestSupport.init(server)
        val activity = MessengerTestSupport.openMessenger()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerViewChat)!!
        fun texts() = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.textViewMessage)?.text?.toString() }
        fun dots(v: View): View? = v as? TypingIndicatorView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { dots(g.getChildAt(it)) } }
        MessengerTestSupport.waitFor { activity.findViewById<TextView>(R.id.buttonStartNewConversation)?.text == "Start a conversation" }
        activity.findViewById<View>(R.id.buttonStartNewConversation)!!.performClick()
        MessengerTestSupport.waitFor { list.childCount > 0 }
        val input = activity.findViewById<EditText>(R.id.editTextSendANewMessage)!!
        input.setText("Where is my order?")
        activity.findViewById<View>(R.id.imageButtonSendMessage)!!.performClick()
        MessengerTestSupport.waitFor { texts().size == 2 }
        val typing = dots(list.rootView)!!
        assertEquals(View.GONE, typing.visibility)

        val conversationId = (activity as FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<ConversationFragment>().single().conversationId!!
        server.agentTypes(conversationId)
        MessengerTestSupport.waitFor { typing.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, typing.visibility)

        input.setText("It was due yesterday")
        activity.findViewById<View>(R.id.imageButtonSendMessage)!!.performClick()
        MessengerTestSupport.waitFor { texts().size == 4 }
        assertEquals("Thanks, we got \"It was due yesterday\". How else can we help?", texts().last())
        assertEquals(View.GONE, typing.visibility)
    }
}
