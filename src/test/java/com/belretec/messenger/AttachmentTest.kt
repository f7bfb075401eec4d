package com.belretec.messenger

import android.app.Activity
import android.app.DownloadManager
import android.content.Intent
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.FileProvider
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
import org.robolectric.fakes.RoboCursor
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

/**
 * The agent sends a file in the chat; it shows as a file row, tapping it hands its url to Android's DownloadManager and
 * the row follows the download; the downloaded file opens in a viewer. The user attaches a file: the picked file shows as a sent file row, is uploaded and sent
 * into the conversation, and shows as delivered once the edge confirms it.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class AttachmentTest {
    private val server = MessengerServer()

    @After
    fun stop() = MessengerTestSupport.reset(server)

    @Test
    fun filesInTheChat() {
        val (activity, conversationId) = openConversation()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerViewChat)!!
        fun row(name: String = "invoice.pdf") = (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.textViewFileName)?.text?.toString() == name }

        val url = server.sendFile(conversationId, "invoice.pdf", "application/pdf", "%PDF-1.4 invoice".toByteArray())
        MessengerTestSupport.waitFor { row() != null }
        row()!!.findViewById<View>(R.id.viewButtonContainer)!!.performClick()
        val downloads = shadowOf(activity.getSystemService(DownloadManager::class.java))
        MessengerTestSupport.waitFor { downloads.requestCount == 1 }
        val request = shadowOf(downloads.getRequest(0))
        assertEquals(url, request.uri.toString())
        assertEquals("invoice.pdf", request.title.toString())
        // the row follows the download: in progress, then done
        fun subtitle() = row()?.findViewById<TextView>(R.id.textViewSubtitle)?.text?.toString()
        MessengerTestSupport.waitFor { subtitle() == "Downloading…" }
        assertEquals("Downloading…", subtitle())
        // as on Android 10+, the DownloadManager's file lands in Downloads with its MediaStore entry
        File(Environment.getExternalStorageDirectory(), "Download/invoice.pdf").apply { parentFile!!.mkdirs() }.writeText("%PDF-1.4 invoice")
        shadowOf(activity.contentResolver).setCursor(MediaStore.Downloads.EXTERNAL_CONTENT_URI, RoboCursor().apply { setColumnNames(listOf(MediaStore.MediaColumns.DISPLAY_NAME)); setResults(arrayOf(arrayOf("invoice.pdf"))) })
        request.status = DownloadManager.STATUS_SUCCESSFUL
        MessengerTestSupport.waitFor { subtitle() == "Tap to open" }
        assertEquals("Tap to open", subtitle())
        // tapping the downloaded file opens it from Downloads through the SDK's file provider
        row()!!.findViewById<View>(R.id.viewButtonContainer)!!.performClick()
        val open = shadowOf(activity).nextStartedActivity!!
        assertEquals(Intent.ACTION_VIEW, open.action)
        assertEquals("content://no.norsatix.tienda.dixa.messenger.provider/downloads/invoice.pdf", open.data.toString())
        assertEquals("application/pdf", open.type)
        // the file keeps that one entry: no second one is inserted into Downloads
        assertEquals(emptyList<Any>(), shadowOf(activity.contentResolver).insertStatements.map { it.uri }.filter { it.authority == MediaStore.AUTHORITY })

        val picked = File(Environment.getExternalStorageDirectory(), "Download/receipt.txt").apply { parentFile!!.mkdirs() }
        picked.writeText("Receipt 42")
        activity.findViewById<View>(R.id.imageViewAttachFile)!!.performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult!!
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.action)
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(FileProvider.getUriForFile(activity, "no.norsatix.tienda.dixa.messenger.provider", picked)))
        MessengerTestSupport.waitFor { server.receivedFiles(conversationId).isNotEmpty() && row("receipt.txt") != null }
        assertEquals(listOf("receipt.txt" to "Receipt 42"), server.receivedFiles(conversationId).map { it.first to String(it.second) })
        // the sent file shows as delivered once the edge confirms it
        MessengerTestSupport.waitFor { row("receipt.txt")?.findViewById<TextView>(R.id.textViewDeliveryStatusLabel)?.text?.toString() == "Sent" }
        assertEquals("Sent", row("receipt.txt")!!.findViewById<TextView>(R.id.textViewDeliveryStatusLabel)!!.text.toString())
    }

    @Test
    fun removedDownloadFailsAndCanBeRetried() {
        val (activity, conversationId) = openConversation()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerViewChat)!!
        fun row() = (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.textViewFileName)?.text?.toString() == "invoice.pdf" }
        fun subtitle() = row()?.findViewById<TextView>(R.id.textViewSubtitle)?.text?.toString()
        val url = server.sendFile(conversationId, "invoice.pdf", "application/pdf", "%PDF-1.4 invoice".toByteArray())
        MessengerTestSupport.waitFor { row() != null }
        row()!!.findViewById<View>(R.id.viewButtonContainer)!!.performClick()
        val manager = activity.getSystemService(DownloadManager::class.java)!!
        val downloads = shadowOf(manager)
        MessengerTestSupport.waitFor { downloads.requestCount == 1 && subtitle() == "Downloading…" }
        assertEquals("Downloading…", subtitle())

        // the user removes the download from Downloads (or cancels it from its notification): the row shows it failed
        manager.remove(shadowOf(downloads.getRequest(0)).id)
        MessengerTestSupport.waitFor { subtitle() == "Download failed. Tap to retry" }
        assertEquals("Download failed. Tap to retry", subtitle())
        // tapping it downloads the file again
        row()!!.findViewById<View>(R.id.viewButtonContainer)!!.performClick()
        MessengerTestSupport.waitFor { downloads.requestCount == 1 && subtitle() == "Downloading…" }
        assertEquals(url, downloads.getRequest(1)?.let { shadowOf(it).uri.toString() })
        assertEquals("Downloading…", subtitle())
    }

    /** The messenger opened on a new conversation that the user's first message started: the activity and the conversation's id. */
    private fun openConversation(): Pair<Activity, String> {
        // as on a device, Downloads lies in the external storage (Robolectric keeps the public folders elsewhere)
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
        MessengerTestSupport.init(server)
        val activity = MessengerTestSupport.openMessenger()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerViewChat)!!
        MessengerTestSupport.waitFor { activity.findViewById<Button>(R.id.buttonStartNewConversation)?.text == "Start a conversation" }
        activity.findViewById<View>(R.id.buttonStartNewConversation)!!.performClick()
        MessengerTestSupport.waitFor { list.childCount > 0 }
        activity.findViewById<EditText>(R.id.editTextSendANewMessage)!!.setText("Can I have the invoice?")
        activity.findViewById<View>(R.id.imageButtonSendMessage)!!.performClick()
        MessengerTestSupport.waitFor { (0 until list.childCount).any { list.getChildAt(it).findViewById<View>(R.id.textViewJoinedConversation) != null } }
        return activity to (activity as FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<ConversationFragment>().single().conversationId!!
    }
}
