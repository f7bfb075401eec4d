package com.belretec.messenger

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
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

/** The agent asks for a rating in the chat; the user taps "Great" and the messenger receives a score of 5. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class RatingTest {
    private val server = MessengerServer()

    @After
    fun stop() = MessengerTestSupport.reset(server)

    @Test
    fun userRatesTheConversation() {
        MessengerTestSupport.init(server)
        val activity = MessengerTestSupport.openMessenger()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerViewChat)!!
        fun row() = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<View>(R.id.includeAddComment) != null }
        MessengerTestSupport.waitFor { activity.findViewById<Button>(R.id.buttonStartNewConversation)?.text == "Start a conversation" }
        activity.findViewById<View>(R.id.buttonStartNewConversation)!!.performClick()
        MessengerTestSupport.waitFor { list.childCount > 0 }
        activity.findViewById<EditText>(R.id.editTextSendANewMessage)!!.setText("Where is my order?")
        activity.findViewById<View>(R.id.imageButtonSendMessage)!!.performClick()
        MessengerTestSupport.waitFor { (0 until list.childCount).any { list.getChildAt(it).findViewById<View>(R.id.textViewJoinedConversation) != null } }
        val conversationId = (activity as FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<ConversationFragment>().single().conversationId!!

        val asked = server.askRating(conversationId, "How did we do?")
        MessengerTestSupport.waitFor { row() != null }
        assertEquals("How did we do?", row()!!.findViewById<TextView>(R.id.textViewTitle)!!.text.toString())
        val icons = listOf(R.id.imageViewIconFirst, R.id.imageViewIconSecond, R.id.imageViewIconThird, R.id.imageViewIconFourth, R.id.imageViewIconFifth)
        row()!!.findViewById<ImageView>(icons.single { row()!!.findViewById<ImageView>(it)!!.contentDescription == "Great" })!!.performClick()
        MessengerTestSupport.waitFor { server.rating(conversationId, asked) != null }
        assertEquals(5 to null, server.rating(conversationId, asked))
        MessengerTestSupport.waitFor { row()?.findViewById<TextView>(R.id.textViewManageComment)?.isShown == true }
        assertEquals("Would you like to add a comment?", row()!!.findViewById<TextView>(R.id.textViewManageComment)!!.text.toString())
    }
}
