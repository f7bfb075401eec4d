/*
 * Tests the form chat row the stub server sends into a new conversation. One test submits the form
 * empty to see the required error, then fills the text field, chooses an option of the select and
 * uploads a picked file through the files field. It then checks the values the server recorded and
 * the row's read-only sent state. The other test holds the server's monitor from a second thread
 * so that a required file is still uploading at submit time, and checks that the form is refused.
 * The views and texts helpers flatten the row's view tree so fields and visible strings can be
 * found at any depth.
 */
package com.belretec.messenger

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.belretec.messenger.stubserver.MessengerServer
import com.belretec.messenger.support.ConversationFragment
import no.norsatix.tienda.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.fakes.RoboCursor
import java.io.File
import java.util.concurrent.CountDownLatch

/**
 * The agent sends a form into the chat (a required text field, a select, a files field); sent empty, the required
 * field shows its error; the user fills it, picks an option and uploads a file, submits, the messenger records the values
 * and the row shows the form as sent.
 */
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
        // The form row is the chat row holding a form-inputs container.
        fun row() = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<View>(R.id.formInputs) != null }
        // Walks the whole subtree, so nested fields count; the select's AutoCompleteTextView is an
        // EditText and takes index 1, while the files field adds no EditText, which is why only
        // two values are checked later.
        fun fields() = row()!!.findViewById<LinearLayout>(R.id.formInputs)!!.views().filterIsInstance<EditText>()
        MessengerTestSupport.waitFor { activity.findViewById<Button>(R.id.buttonStartNewConversation)?.text == "Start a conversation" }
        activity.findViewById<View>(R.id.buttonStartNewConversation)!!.performClick()
        MessengerTestSupport.waitFor { list.childCount > 0 }
        activity.findViewById<EditText>(R.id.editTextSendANewMessage)!!.setText("Where is my order?")
        activity.findViewById<View>(R.id.imageButtonSendMessage)!!.performClick()
        MessengerTestSupport.waitFor { (0 until list.childCount).any { list.getChildAt(it).findViewById<View>(R.id.textViewJoinedConversation) != null } }
        val conversationId = (activity as FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<ConversationFragment>().single().conversationId!!

        // One field of each kind: a required text field, a select with two options and a files
        // field; the returned handle is used to read the answer back.
        val asked = server.askForm(conversationId, "Your order", listOf(MessengerServer.FormFieldSpec("TextField", "order_number", "Order number", required = true),
            MessengerServer.FormFieldSpec("Select", "topic", "Topic", options = listOf("Delivery", "Refund")), MessengerServer.FormFieldSpec("Files", "photo", "Photo")))
        MessengerTestSupport.waitFor { row() != null }
        assertEquals("Your order", row()!!.findViewById<TextView>(R.id.formTitle)!!.text.toString())
        // A required field's label gains " *"; the filter keeps only the three labels, in
        // on-screen order.
        assertEquals(listOf("Order number *", "Topic", "Photo"), row()!!.texts().filter { it in listOf("Order number *", "Topic", "Photo") })
        // sent empty, the required field shows its error and nothing goes out
        row()!!.findViewById<Button>(R.id.submitFormButton)!!.performClick()
        MessengerTestSupport.waitFor { "This field is required" in row()!!.texts() }
        // The refused submission must leave no answer on the server.
        assertNull(server.formAnswer(conversationId, asked))

        // the order number, an option of the select and a file uploaded for the files field
        fields()[0].setText("10042")
        (fields()[1] as AutoCompleteTextView).setText("Refund", false)
        val picked = File(Environment.getExternalStorageDirectory(), "Download/photo.txt").apply { parentFile!!.mkdirs(); writeText("a photo") }
        // single() fails unless exactly one visible-or-hidden button reads "Add a file".
        row()!!.views().filterIsInstance<Button>().single { it.text.toString() == "Add a file" }.performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult!!
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.action)
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(FileProvider.getUriForFile(activity, "no.norsatix.tienda.dixa.messenger.provider", picked)))
        // The file row needs both its name and its status icon; the icon's showing is taken as the
        // upload having finished.
        MessengerTestSupport.waitFor { row()?.findViewById<View>(R.id.file_name)?.let { (it as TextView).text.toString() == "photo.txt" && row()!!.findViewById<View>(R.id.statusIcon)?.isShown == true } == true }
        // A filled form no longer shows the required error.
        assertFalse("This field is required" in row()!!.texts())
        row()!!.findViewById<Button>(R.id.submitFormButton)!!.performClick()
        MessengerTestSupport.waitFor { server.formAnswer(conversationId, asked) != null }
        // The files field is answered with the uploaded file's name.
        assertEquals(mapOf("order_number" to "10042", "topic" to "Refund", "photo" to "photo.txt"), server.formAnswer(conversationId, asked))
        // Once sent, the submit button is hidden, and the fields keep their values but are all
        // disabled.
        MessengerTestSupport.waitFor { row()?.findViewById<View>(R.id.submitFormButton)?.isShown == false }
        assertEquals(listOf("10042", "Refund"), fields().map { it.text.toString() })
        assertFalse(fields().any { it.isEnabled })
    }

    @Test
    fun requiredFileStillUploadingIsRefused() {
        MessengerTestSupport.init(server)
        val activity = MessengerTestSupport.openMessenger()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerViewChat)!!
        fun row() = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<View>(R.id.formInputs) != null }
        MessengerTestSupport.waitFor { activity.findViewById<Button>(R.id.buttonStartNewConversation)?.text == "Start a conversation" }
        activity.findViewById<View>(R.id.buttonStartNewConversation)!!.performClick()
        MessengerTestSupport.waitFor { list.childCount > 0 }
        activity.findViewById<EditText>(R.id.editTextSendANewMessage)!!.setText("Here is my receipt")
        activity.findViewById<View>(R.id.imageButtonSendMessage)!!.performClick()
        MessengerTestSupport.waitFor { (0 until list.childCount).any { list.getChildAt(it).findViewById<View>(R.id.textViewJoinedConversation) != null } }
        val conversationId = (activity as FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<ConversationFragment>().single().conversationId!!
        val asked = server.askForm(conversationId, "Your receipt", listOf(MessengerServer.FormFieldSpec("Files", "receipt", "Receipt", required = true)))
        MessengerTestSupport.waitFor { row() != null }

        // the server is busy (another thread holds it), so the picked file's upload is still going when the user submits
        val busy = CountDownLatch(1)
        val held = CountDownLatch(1)
        Thread { synchronized(server) { held.countDown(); busy.await() } }.start()
        // Waiting on held ensures the monitor is taken before the file is picked, so any server
        // work that locks it stalls.
        held.await()
        try {
            // a document the picker gives (Downloads' documents provider): its name and its bytes
            val picked = Uri.parse("content://com.android.providers.downloads.documents/document/42")
            // The cursor gives the display-name column the client reads for the file's name, here
            // "receipt.txt".
            shadowOf(activity.contentResolver).setCursor(picked, RoboCursor().apply { setColumnNames(listOf("_display_name")); setResults(arrayOf(arrayOf<Any>("receipt.txt"))) })
            // The content uri comes from the documents provider rather than the SDK's file
            // provider, so name and bytes must come through the content resolver.
            shadowOf(activity.contentResolver).registerInputStream(picked, "a receipt".byteInputStream())
            row()!!.views().filterIsInstance<Button>().single { it.text.toString() == "Add a file" }.performClick()
            val pick = shadowOf(activity).nextStartedActivityForResult!!
            shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picked))
            // The showing progress bar marks the upload as still running when submit is tapped.
            MessengerTestSupport.waitFor { row()?.findViewById<View>(R.id.progressBarLoading)?.isShown == true }
            assertTrue(row()!!.findViewById<View>(R.id.progressBarLoading)!!.isShown)
            row()!!.findViewById<Button>(R.id.submitFormButton)!!.performClick()
            MessengerTestSupport.waitFor { "This field is required" in row()!!.texts() }
            assertTrue("the required files field is refused while its file uploads", "This field is required" in row()!!.texts())
        } finally {
            // Released in finally so that the blocked thread ends and the server is usable again
            // even if an assertion above fails.
            busy.countDown()
        }
        // the form did not go out without its file
        MessengerTestSupport.waitFor { row()!!.findViewById<View>(R.id.statusIcon)?.isShown == true }
        // Even after the upload finishes the answer stays empty, since the refused submission was
        // never sent again.
        assertNull(server.formAnswer(conversationId, asked))
    }

    /**
     * Flattens a view tree in pre-order, the view itself first, then each child's subtree.
     */
    private fun View.views(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).views() } } ?: emptyList())

    /**
     * Only views whose whole ancestor chain is visible count, so hidden error labels or fields are
     * left out of the text list.
     */
    private fun View.texts() = views().filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }
}
