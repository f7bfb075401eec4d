/*
 * Drives the form-without-conversation mode through the stub server. The first test sets the form
 * endpoint, opens the messenger and fills two of the three fields. It then submits three times:
 * the server refuses one field per round, and the rebuilt form shows that field's error with the
 * typed text kept. It ends on the success view and one recorded submission. The second test skips
 * the UI. It takes FormsService from Koin and sends a payload with two picked files through
 * FormSubmitter, checking that both files reach the server.
 */
package com.belretec.messenger

import android.app.Activity
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.belretec.messenger.form.without.conversation.data.entity.FormDto
import com.belretec.messenger.form.without.conversation.data.network.FormsService
import com.belretec.messenger.stubserver.MessengerServer
import com.belretec.messenger.support.FileManager
import com.belretec.messenger.support.FormFieldValue
import com.belretec.messenger.support.FormSubmitter
import com.belretec.messenger.support.KoinHolder
import kotlinx.coroutines.runBlocking
import no.norsatix.tienda.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode
import java.io.File

/** In the form-without-conversation mode the front page's "Contact us" opens the forms host's form; a refused field (left empty or malformed) shows its error with what was typed, a corrected form is sent. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ContactFormTest {
    private val server = MessengerServer()

    @After
    fun stop() = MessengerTestSupport.reset(server)

    @Test
    fun contactFormIsSentWithoutAConversation() {
        // The endpoint pair is set before init, so the messenger starts with these settings.
        server.settings.formEndpoint = "acme" to "support" // the messenger's settings: form-without-conversation mode
        MessengerTestSupport.init(server)

        val activity = MessengerTestSupport.openMessenger()
        val contactUs = activity.findViewById<View>(R.id.buttonContactUs)!!
        MessengerTestSupport.waitFor { contactUs.isShown }
        // In this mode the start-conversation button is expected to be GONE.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.buttonStartNewConversation)!!.visibility)
        contactUs.performClick()

        // inputs() returns an empty list until formInputs exists, so this poll does not throw
        // while the form loads.
        MessengerTestSupport.waitFor { activity.inputs().size == 3 }
        assertEquals(listOf("Name", "E-mail", "Message"), activity.inputs().map { it.hint.toString() })
        // The destructuring skips the first field, so the name stays empty for the first submit.
        val (_, email, message) = activity.inputs()
        email.setText("kari-at-example")
        message.setText("My order came without milk")
        activity.findViewById<View>(R.id.submitFormButton)!!.performClick()

        // the forms host refuses the empty name (its "required" rule): the form shows again with what was typed and the field's error
        MessengerTestSupport.waitFor { activity.inputs().getOrNull(0)?.error != null }
        assertEquals("This field is required", activity.inputs()[0].error.toString())
        // The empty name and the two typed values come back unchanged after the refused submit.
        assertEquals(listOf("", "kari-at-example", "My order came without milk"), activity.inputs().map { it.text.toString() })
        activity.inputs()[0].setText("Kari")
        activity.findViewById<View>(R.id.submitFormButton)!!.performClick()

        // then the e-mail
        MessengerTestSupport.waitFor { activity.inputs().getOrNull(1)?.error != null }
        // The name now passes, so this round's error is on the e-mail field.
        assertEquals("The format is not valid", activity.inputs()[1].error.toString())
        assertEquals("Kari", activity.inputs()[0].text.toString())
        activity.inputs()[1].setText("kari@example.com")
        activity.findViewById<View>(R.id.submitFormButton)!!.performClick()

        val sent = activity.findViewById<View>(R.id.includeSuccess)!!
        MessengerTestSupport.waitFor { sent.isShown }
        assertEquals("Thanks! We will answer by e-mail.", sent.findViewById<TextView>(R.id.textViewMessage)!!.text.toString())
        // Exactly one map, keyed by field name, holds the corrected values.
        assertEquals(listOf(mapOf("name" to "Kari", "email" to "kari@example.com", "message" to "My order came without milk")), server.submittedForms())
    }

    @Test
    fun everyFileOfAFilesFieldIsSent() {
        MessengerTestSupport.init(server)
        // The service comes from the Koin container that init set up, so it talks to the stub
        // server.
        val service = KoinHolder.koinApp.koin.get<FormsService>()
        val files = object : FileManager {
            override fun calculateChecksum(file: File) = ""
            override fun fileFromUri(uri: Uri) = File(uri.path!!)
        }
        // The two files get distinct contents, so the final check can tell them apart and see
        // their order.
        val photos = listOf("first photo", "second photo").map { text -> File.createTempFile("photo", ".txt").apply { writeText(text) } }
        // The photos field has no text value, only a list of PickedFile entries, each with a URI
        // string and a MIME type.
        val payload = mapOf("name" to FormFieldValue("Kari", null), "email" to FormFieldValue("kari@example.com", null), "message" to FormFieldValue("Two photos", null),
            "photos" to FormFieldValue(null, photos.map { FormFieldValue.PickedFile(Uri.fromFile(it).toString(), "text/plain") }))
        runBlocking {
            // The form version is read from the fetched form and passed to submit. The cast throws
            // if getForm returns anything other than a FormDto.
            val version = (service.getForm("acme", "support") as FormDto).formVersion
            assertTrue(FormSubmitter(service, files).submit("support", "acme", version, payload).isSuccess)
        }
        // Keys starting with "photos" pick out the file entries, and their values must equal the
        // two contents in order.
        assertEquals(listOf("first photo", "second photo"), server.submittedForms().single().filterKeys { it.startsWith("photos") }.values.toList())
    }

    /**
     * Returns the EditText children of formInputs and skips any other views. It returns an empty
     * list when the container is absent.
     */
    private fun Activity.inputs(): List<EditText> {
        val container = findViewById<LinearLayout>(R.id.formInputs) ?: return emptyList()
        return (0 until container.childCount).mapNotNull { container.getChildAt(it) as? EditText }
    }
}
