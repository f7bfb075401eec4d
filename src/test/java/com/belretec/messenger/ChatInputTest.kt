/*
 * Checks the input-request chat row end to end: the stub server asks for a value in a conversation
 * the test starts, and the test fills and sends the row's field. It then checks the trimmed answer
 * the server recorded and the result card that replaces the edit area. The server call's returned
 * handle ties the question to its recorded answer.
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
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

/** The agent asks for a value in the chat; the user types it into the input row and sends it, the messenger receives it and the row shows it as the answer. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ChatInputTest {
    private val server = MessengerServer()

    @After
    fun stop() = MessengerTestSupport.reset(server)

    @Test
    fun userAnswersAnInputRequest() {
        MessengerTestSupport.init(server)
        val activity = MessengerTestSupport.openMessenger()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerViewChat)!!
        // The row is recognised by its edit area; findViewById still finds that area after it is
        // hidden, so the row stays reachable once it is answered.
        fun row() = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<View>(R.id.includeEditContent) != null }
        MessengerTestSupport.waitFor { activity.findViewById<Button>(R.id.buttonStartNewConversation)?.text == "Start a conversation" }
        activity.findViewById<View>(R.id.buttonStartNewConversation)!!.performClick()
        MessengerTestSupport.waitFor { list.childCount > 0 }
        activity.findViewById<EditText>(R.id.editTextSendANewMessage)!!.setText("Where is my order?")
        activity.findViewById<View>(R.id.imageButtonSendMessage)!!.performClick()
        MessengerTestSupport.waitFor { (0 until list.childCount).any { list.getChildAt(it).findViewById<View>(R.id.textViewJoinedConversation) != null } }
        val conversationId = (activity as FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<ConversationFragment>().single().conversationId!!

        // The returned handle identifies this request when its answer is read back from the
        // server.
        val asked = server.askInput(conversationId, "What is your order number?", "Order number", "e.g. 10042")
        MessengerTestSupport.waitFor { row() != null }
        assertEquals("What is your order number?", row()!!.findViewById<TextView>(R.id.textViewMessage)!!.text.toString())
        assertEquals("Order number", row()!!.findViewById<TextView>(R.id.textViewAnswerLabel)!!.text.toString())
        val field = row()!!.findViewById<EditText>(R.id.editTextAnswer)!!
        assertEquals("e.g. 10042", field.hint.toString())
        val send = row()!!.findViewById<View>(R.id.buttonSend)!!
        // With the field empty the send button must stay disabled.
        assertFalse(send.isEnabled)
        // The value is padded with spaces on purpose: "  10042 " must reach the server as "10042",
        // so the client trims before sending.
        field.setText("  10042 ")
        send.performClick()
        MessengerTestSupport.waitFor { server.inputAnswer(conversationId, asked) != null }
        assertEquals("10042", server.inputAnswer(conversationId, asked))
        // isShown is true only when the card and all its ancestors are visible, so this waits for
        // the result to be really on screen.
        MessengerTestSupport.waitFor { row()?.findViewById<View>(R.id.cardViewAnswerResult)?.isShown == true }
        assertEquals("Order number", row()!!.findViewById<TextView>(R.id.textViewResultLabel)!!.text.toString())
        assertEquals("10042", row()!!.findViewById<TextView>(R.id.textViewResultAnswer)!!.text.toString())
        // Once answered, the edit area must no longer be shown, only the result card.
        assertFalse(row()!!.findViewById<View>(R.id.includeEditContent)!!.isShown)
    }
}
