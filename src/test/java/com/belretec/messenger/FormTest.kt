package com.belretec.messenger

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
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

/** J54: the agent sends a form into the chat; the user fills its field and submits it, the messenger records the value and the row shows the form as sent. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class FormTest {
    private val server = MessengerServer()

    @After
    fun stop() = MessengerTestSupport.reset(server)

    @Test
    fun userSubmitsAForm() {
        MessengerTestSupport.init(server)
        val activity = MessengerTestSupport.openMessenger()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerViewChat)!!
        fun row() = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<View>(R.id.formInputs) != null }
        fun field() = row()!!.findViewById<LinearLayout>(R.id.formInputs)!!.getChildAt(0) as EditText
        MessengerTestSupport.waitFor { activity.findViewById<Button>(R.id.buttonStartNewConversation)?.text == "Start a conversation" }
        activity.findViewById<View>(R.id.buttonStartNewConversation)!!.performClick()
        MessengerTestSupport.waitFor { list.childCount > 0 }
        activity.findViewById<EditText>(R.id.editTextSendANewMessage)!!.setText("Where is my order?")
        activity.findViewById<View>(R.id.imageButtonSendMessage)!!.performClick()
        MessengerTestSupport.waitFor { (0 until list.childCount).any { list.getChildAt(it).findViewById<View>(R.id.textViewJoinedConversation) != null } }
        val conversationId = (activity as FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<ConversationFragment>().single().conversationId!!

        val asked = server.askForm(conversationId, "Your order", mapOf("order_number" to "Order number"))
        MessengerTestSupport.waitFor { row() != null }
        assertEquals("Your order", row()!!.findViewById<TextView>(R.id.formTitle)!!.text.toString())
        assertEquals(1, row()!!.findViewById<LinearLayout>(R.id.formInputs)!!.childCount)
        assertEquals("Order number", field().hint.toString())
        field().setText("10042")
        row()!!.findViewById<Button>(R.id.submitFormButton)!!.performClick()
        MessengerTestSupport.waitFor { server.formAnswer(conversationId, asked) != null }
        assertEquals(mapOf("order_number" to "10042"), server.formAnswer(conversationId, asked))
        MessengerTestSupport.waitFor { row()?.findViewById<View>(R.id.submitFormButton)?.isShown == false }
        assertEquals("10042", field().text.toString())
        assertFalse(field().isEnabled)
    }
}
