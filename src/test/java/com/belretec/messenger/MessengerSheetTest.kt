/*
 * Robolectric tests of openMessengerSheet, which adds a MessengerSheet bottom-sheet fragment,
 * tagged with its simple class name, to the caller's fragment manager. The first test waits for
 * the front page's start button inside the sheet's dialog, checks that the dialog is showing, and
 * checks that dismissing it removes the fragment. The second test recreates the host activity and
 * checks that the restored sheet again holds the conversation fragment, with that fragment's view
 * placed directly in the sheet's view.
 */
package com.belretec.messenger

import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.belretec.messenger.stubserver.MessengerServer
import com.belretec.messenger.support.ConversationFragment
import com.belretec.messenger.support.MessengerSheet
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import no.norsatix.tienda.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

/** openMessengerSheet shows the messenger's front page in a bottom sheet on the caller's activity; dismissing it removes it. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class MessengerSheetTest {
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
    fun sheetShowsFrontPageAndDismisses() {
        MessengerTestSupport.init(server)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        DixaMessenger.openMessengerSheet(host)
        val fm = host.supportFragmentManager
        // Looked up again on each call, because dismissal removes the fragment and the fragment
        // manager finds it by tag.
        val sheet = { fm.findFragmentByTag(MessengerSheet::class.java.simpleName) as BottomSheetDialogFragment? }
        // The sheet's content is in the dialog's window, not the host activity's views, so the
        // lookup goes through the dialog.
        val start = { sheet()?.dialog?.findViewById<Button>(R.id.buttonStartNewConversation) }
        MessengerTestSupport.waitFor { start()?.text == "Start a conversation" }
        assertEquals("Start a conversation", start()?.text)
        assertEquals(true, sheet()!!.dialog!!.isShowing)

        sheet()!!.dismiss()
        // Removal after dismiss is not immediate, hence the wait until the tag no longer resolves.
        MessengerTestSupport.waitFor { sheet() == null }
        assertNull(sheet())
    }

    @Test
    fun sheetSurvivesActivityRecreation() {
        MessengerTestSupport.init(server)
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        DixaMessenger.openMessengerSheet(controller.get())
        // controller.get() is read inside the lambda because recreate replaces the activity and
        // with it the fragment manager.
        val sheet = { controller.get().supportFragmentManager.findFragmentByTag(MessengerSheet::class.java.simpleName) as BottomSheetDialogFragment? }
        val start = { sheet()?.dialog?.findViewById<Button>(R.id.buttonStartNewConversation) }
        MessengerTestSupport.waitFor { start()?.text == "Start a conversation" }

        // a configuration change (rotation) recreates the host activity: the sheet is restored with its conversation screen in it
        controller.recreate()
        MessengerTestSupport.waitFor { start()?.text == "Start a conversation" }
        // The child fragment is tagged with the full class name, unlike the sheet's simple name.
        val conversation = sheet()!!.childFragmentManager.findFragmentByTag(ConversationFragment::class.java.name)
        // The conversation view's parent is the sheet's own root view, so the restored screen sits
        // directly in the restored sheet.
        assertSame(sheet()!!.view, conversation?.view?.parent)
        assertEquals("Start a conversation", start()?.text)
    }
}
