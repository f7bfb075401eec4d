package com.belretec.messenger

import android.app.DownloadManager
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode

/** J54: the agent sends a file in the chat; it shows as a file row and tapping it hands its url to Android's DownloadManager. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class AttachmentTest {
    private val server = MessengerServer()

    @After
    fun stop() = MessengerTestSupport.reset(server)

    @Test
    fun userDownloadsTheAgentsFile() {
        MessengerTestSupport.init(server)
        val activity = MessengerTestSupport.openMessenger()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerViewChat)!!
        fun row() = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<View>(R.id.fileAttachmentView) != null }
        MessengerTestSupport.waitFor { activity.findViewById<Button>(R.id.buttonStartNewConversation)?.text == "Start a conversation" }
        activity.findViewById<View>(R.id.buttonStartNewConversation)!!.performClick()
        MessengerTestSupport.waitFor { list.childCount > 0 }
        activity.findViewById<EditText>(R.id.editTextSendANewMessage)!!.setText("Can I have the invoice?")
        activity.findViewById<View>(R.id.imageButtonSendMessage)!!.performClick()
        MessengerTestSupport.waitFor { (0 until list.childCount).any { list.getChildAt(it).findViewById<View>(R.id.textViewJoinedConversation) != null } }
        val conversationId = (activity as FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<ConversationFragment>().single().conversationId!!

        val url = server.sendFile(conversationId, "invoice.pdf", "application/pdf", "%PDF-1.4 invoice".toByteArray())
        MessengerTestSupport.waitFor { row() != null }
        assertEquals("invoice.pdf", row()!!.findViewById<TextView>(R.id.textViewFileName)!!.text.toString())
        row()!!.findViewById<View>(R.id.viewButtonContainer)!!.performClick()
        val downloads = shadowOf(activity.getSystemService(DownloadManager::class.java))
        MessengerTestSupport.waitFor { downloads.requestCount == 1 }
        val request = shadowOf(downloads.getRequest(0))
        assertEquals(url, request.uri.toString())
        assertEquals("invoice.pdf", request.title.toString())
    }
}
