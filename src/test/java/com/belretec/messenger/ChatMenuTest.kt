/*
 * Checks the menu chat row: the stub server posts a question with two options into a new
 * conversation, and the test taps the second option. It then verifies the choice the server
 * recorded under the returned handle, and that the row's option list shrinks to the chosen entry.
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

/** The agent sends a menu in the chat; the user taps an option, the messenger receives it and the row keeps only that option. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ChatMenuTest {
    private val server = MessengerServer()

    @After
    fun stop() = MessengerTestSupport.reset(server)

    @Test
    fun userPicksAMenuOption() {
        MessengerTestSupport.init(server)
        val activity = MessengerTestSupport.openMessenger()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerViewChat)!!
        // The menu row is the one holding a nested options list.
        fun row() = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<View>(R.id.recyclerView) != null }
        // Every option child is cast to Button, so a child of any other type fails the test with a
        // cast error.
        fun options() = row()!!.findViewById<RecyclerView>(R.id.recyclerView)!!.let { o -> (0 until o.childCount).map { o.getChildAt(it) as Button } }
        MessengerTestSupport.waitFor { activity.findViewById<Button>(R.id.buttonStartNewConversation)?.text == "Start a conversation" }
        activity.findViewById<View>(R.id.buttonStartNewConversation)!!.performClick()
        MessengerTestSupport.waitFor { list.childCount > 0 }
        activity.findViewById<EditText>(R.id.editTextSendANewMessage)!!.setText("Where is my order?")
        activity.findViewById<View>(R.id.imageButtonSendMessage)!!.performClick()
        MessengerTestSupport.waitFor { (0 until list.childCount).any { list.getChildAt(it).findViewById<View>(R.id.textViewJoinedConversation) != null } }
        val conversationId = (activity as FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<ConversationFragment>().single().conversationId!!

        val asked = server.askMenu(conversationId, "What can we help with?", listOf("Track my order", "Return an item"))
        // The row and its options are bound separately, so the wait covers both the row and both
        // buttons.
        MessengerTestSupport.waitFor { row() != null && options().size == 2 }
        assertEquals("What can we help with?", row()!!.findViewById<TextView>(R.id.textViewMessage)!!.text.toString())
        assertEquals(listOf("Track my order", "Return an item"), options().map { it.text.toString() })
        // Index 1 is the second option, "Return an item", which is the value the server must then
        // record.
        options()[1].performClick()
        MessengerTestSupport.waitFor { server.menuAnswer(conversationId, asked) != null }
        assertEquals("Return an item", server.menuAnswer(conversationId, asked))
        // After the answer the option list collapses to the single chosen entry.
        MessengerTestSupport.waitFor { options().size == 1 }
        assertEquals("Return an item", options().single().text.toString())
    }
}
