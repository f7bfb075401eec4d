/*
 * Robolectric tests of a live conversation against the stub server's edge. The first test starts a
 * conversation from the front page, sends a text and expects, in order: the text, its "Sent"
 * status, the agent's join notice and the reply. It then reopens the messenger on that
 * conversation id and expects the same history. The second test holds the stub's answer back while
 * the messenger activity is paused and stopped, and checks that the conversation still gets its id
 * with no uncaught exception on any thread.
 */
package com.belretec.messenger

import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.belretec.messenger.stubserver.MessengerServer
import no.norsatix.tienda.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode

/** The messenger opens a conversation over the websocket (started from its front page); a sent text shows, is delivered, the agent joins and replies, the reply's time reading as just now. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class LiveChatTest {
    /**
     * A fresh stub server per test method.
     */
    private val server = MessengerServer()

    /**
     * Unloads the SDK's modules and stops the server after every test.
     */
    @After
    fun stop() = MessengerTestSupport.reset(server)

    @Test
    fun sendTextAgentJoinsAndReplies() {
        MessengerTestSupport.init(server)
        var activity = MessengerTestSupport.openMessenger()
        // Looked up once; after the messenger is reopened this still refers to the first
        // activity's field, and only the list is looked up again.
        val input = activity.findViewById<EditText>(R.id.editTextSendANewMessage)!!
        var list = activity.findViewById<RecyclerView>(R.id.recyclerViewChat)!!
        // Reads the current value of list, so reassigning list later makes texts() read the new
        // activity's chat. Each row contributes its message, delivery status and join-notice texts
        // in that order; views a row lacks are skipped by mapNotNull.
        fun texts() = (0 until list.childCount).flatMap { i ->
            listOf(R.id.textViewMessage, R.id.textViewDeliveryStatusLabel, R.id.textViewJoinedConversation)
                .mapNotNull { list.getChildAt(i).findViewById<TextView>(it)?.text?.toString() }
        }
        // the messenger opens on its front page; the conversation starts from there once the session is verified: the edge asks for an agent
        MessengerTestSupport.waitFor { activity.findViewById<android.widget.Button>(R.id.buttonStartNewConversation)?.text == "Start a conversation" }
        activity.findViewById<android.view.View>(R.id.buttonStartNewConversation)!!.performClick()
        MessengerTestSupport.waitFor { list.childCount > 0 }

        // The exact text the stub's agent replies with, quoting the sent message.
        val reply = "Thanks, we got \"Where is my order?\". How else can we help?"
        input.setText("Where is my order?")
        activity.findViewById<android.view.View>(R.id.imageButtonSendMessage)!!.performClick()
        // Waits for both the reply and the delivery status, because they arrive independently.
        MessengerTestSupport.waitFor { reply in texts() && "Sent" in texts() }

        assertEquals(listOf("Where is my order?", "Sent", "Sam from support joined the conversation", reply), texts())
        // The input is cleared once the message is sent.
        assertEquals("", input.text.toString())
        // the reply's time, as the edge sends it, reads as just now
        val replyRow = (0 until list.childCount).map { list.getChildAt(it) }.single { it.findViewById<TextView>(R.id.textViewMessage)?.text?.toString() == reply }
        // Either label is accepted, because the text depends on how much time has passed since the
        // edge's timestamp.
        assertTrue(replyRow.findViewById<TextView>(R.id.textViewTimeStamp)!!.text.toString() in listOf("Just now", "Less than a minute ago"))

        // opened again on that conversation (as from a notification), it shows the edge's history
        val conversationId = (activity as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<com.belretec.messenger.support.ConversationFragment>().single().conversationId
        // The id is passed as the intent's "conversationId" extra, as a notification would open
        // it.
        activity = MessengerTestSupport.openMessenger(conversationId)
        list = activity.findViewById(R.id.recyclerViewChat)!!
        MessengerTestSupport.waitFor { reply in texts() }
        assertEquals(listOf("Where is my order?", "Sent", "Sam from support joined the conversation", reply), texts())
    }

    @Test
    fun conversationStartsWhileTheMessengerIsStopped() {
        MessengerTestSupport.init(server)
        // Builds the messenger by hand instead of using openMessenger, to keep its controller for
        // pausing and stopping it later.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        DixaMessenger.openMessenger(host)
        val intent = shadowOf(host).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<FragmentActivity>, intent).setup()
        val activity = controller.get()
        // Recomputed on each call so it always reads the fragment currently attached.
        val fragment = { activity.supportFragmentManager.fragments.filterIsInstance<com.belretec.messenger.support.ConversationFragment>().single() }
        MessengerTestSupport.waitFor { activity.findViewById<android.widget.Button>(R.id.buttonStartNewConversation)?.text == "Start a conversation" }
        // Exceptions from any thread, including background work finishing after the stop, are
        // collected here instead of ending the run; the previous handler is put back in finally.
        val crashes = mutableListOf<Throwable>()
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> synchronized(crashes) { crashes += e } }
        try {
            // the edge answers the start only after the user has left the messenger (held until then): it is stopped, its state saved
            synchronized(server) {
                activity.findViewById<android.view.View>(R.id.buttonStartNewConversation)!!.performClick()
                // Runs what the click posted to the main looper before the activity is paused and
                // stopped, all while the stub is still held.
                shadowOf(android.os.Looper.getMainLooper()).idle()
                controller.pause().stop()
            }
            // waitFor does not fail on its own; the assertions below decide the result.
            MessengerTestSupport.waitFor { fragment().conversationId != null }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous)
        }
        // Comparing against an empty list puts any collected exceptions into the failure message.
        assertEquals(emptyList<Throwable>(), synchronized(crashes) { crashes.toList() })
        assertNotNull(fragment().conversationId)
    }
}
