/*
 * Checks the contact-details chat row: the stub server asks for details, and the test fills name,
 * e-mail and message and submits. It then checks the map the server recorded and the row's
 * disabled "Details sent" state, which keeps the typed values. The button's enabled state is
 * probed at each step to show which fields it needs.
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

/** The agent asks for the user's contact details in the chat; the user fills the contact-form row and submits it, the messenger receives the details and the row shows them as sent. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ContactDetailsTest {
    private val server = MessengerServer()

    @After
    fun stop() = MessengerTestSupport.reset(server)

    @Test
    fun userSendsContactDetails() {
        MessengerTestSupport.init(server)
        val activity = MessengerTestSupport.openMessenger()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerViewChat)!!
        // The contact-form row is recognised by its submit button.
        fun row() = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<View>(R.id.buttonLeaveMessage) != null }
        MessengerTestSupport.waitFor { activity.findViewById<Button>(R.id.buttonStartNewConversation)?.text == "Start a conversation" }
        activity.findViewById<View>(R.id.buttonStartNewConversation)!!.performClick()
        MessengerTestSupport.waitFor { list.childCount > 0 }
        activity.findViewById<EditText>(R.id.editTextSendANewMessage)!!.setText("Where is my order?")
        activity.findViewById<View>(R.id.imageButtonSendMessage)!!.performClick()
        MessengerTestSupport.waitFor { (0 until list.childCount).any { list.getChildAt(it).findViewById<View>(R.id.textViewJoinedConversation) != null } }
        val conversationId = (activity as FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<ConversationFragment>().single().conversationId!!

        val asked = server.askContactDetails(conversationId)
        MessengerTestSupport.waitFor { row() != null }
        val button = row()!!.findViewById<Button>(R.id.buttonLeaveMessage)!!
        // An empty form keeps the submit button disabled.
        assertFalse(button.isEnabled)
        row()!!.findViewById<EditText>(R.id.editTextYourName)!!.setText("Kari")
        row()!!.findViewById<EditText>(R.id.editTextYourEmail)!!.setText("kari@example.com")
        // Name and e-mail alone are not enough: the button stays disabled until the details field
        // is filled too.
        assertFalse(button.isEnabled)
        row()!!.findViewById<EditText>(R.id.editTextEnterDetails)!!.setText("Call me about the order")
        button.performClick()
        MessengerTestSupport.waitFor { server.contactDetails(conversationId, asked) != null }
        // The server stores the submission as a map keyed name, email and message.
        assertEquals(mapOf("name" to "Kari", "email" to "kari@example.com", "message" to "Call me about the order"), server.contactDetails(conversationId, asked))
        // The submit button is read as a TextView, which works because Button extends TextView;
        // its label turns to "Details sent".
        MessengerTestSupport.waitFor { row()?.findViewById<TextView>(R.id.buttonLeaveMessage)?.text?.toString() == "Details sent" }
        // After sending, the button stays disabled and the fields keep what was typed.
        assertFalse(row()!!.findViewById<View>(R.id.buttonLeaveMessage)!!.isEnabled)
        assertEquals("kari@example.com", row()!!.findViewById<EditText>(R.id.editTextYourEmail)!!.text.toString())
    }
}
