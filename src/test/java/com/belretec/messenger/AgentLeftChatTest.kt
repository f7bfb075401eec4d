/*
 * Each test gives MessengerTestSupport its own stub MessengerServer and resets it afterwards. The
 * checks read only the join and leave notices from the chat's visible RecyclerView rows and poll
 * with waitFor, since the chat updates asynchronously.
 */
package com.belretec.messenger

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.belretec.messenger.stubserver.MessengerServer
import com.belretec.messenger.support.ConversationFragment
import no.norsatix.tienda.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

/** The agent who joined leaves the conversation: the chat shows it as it happens and in the edge's history. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class AgentLeftChatTest {
    private val server = MessengerServer()

    @After
    fun stop() = MessengerTestSupport.reset(server)

    @Test
    fun agentLeavesTheConversation() {
        MessengerTestSupport.init(server)
        var activity = MessengerTestSupport.openMessenger()
        var list = activity.findViewById<RecyclerView>(R.id.recyclerViewChat)!!
        // Collects, in list order, the text of any join or leave notice in each visible row; other
        // rows add nothing. It reads the list variable itself, so after the reassignment below it
        // sees the reopened screen.
        fun texts() = (0 until list.childCount).flatMap { i ->
            listOf(R.id.textViewJoinedConversation, R.id.textViewLeftConversation)
                .mapNotNull { list.getChildAt(i).findViewById<TextView>(it)?.text?.toString() }
        }
        MessengerTestSupport.waitFor { activity.findViewById<Button>(R.id.buttonStartNewConversation)?.text == "Start a conversation" }
        activity.findViewById<View>(R.id.buttonStartNewConversation)!!.performClick()
        MessengerTestSupport.waitFor { list.childCount > 0 }
        activity.findViewById<EditText>(R.id.editTextSendANewMessage)!!.setText("Where is my order?")
        activity.findViewById<View>(R.id.imageButtonSendMessage)!!.performClick()
        MessengerTestSupport.waitFor { "Sam from support joined the conversation" in texts() }

        // Exactly one ConversationFragment must be attached; its id tells the server which
        // conversation the agent leaves and is used to reopen it.
        val conversationId = (activity as FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<ConversationFragment>().single().conversationId!!
        server.agentLeaves(conversationId)
        val both = listOf("Sam from support joined the conversation", "Sam from support left the conversation")
        // Exact list equality checks the order and that neither notice appears twice.
        MessengerTestSupport.waitFor { texts() == both }
        assertEquals(both, texts())

        // Reopening by id rebuilds the chat from the server's history, so the same two notices
        // must appear in the same order.
        activity = MessengerTestSupport.openMessenger(conversationId)
        list = activity.findViewById(R.id.recyclerViewChat)!!
        MessengerTestSupport.waitFor { texts() == both }
        assertEquals(both, texts())
    }
}
