/*
 * Binds chat messages into FrontPageAdapter rows inside a Robolectric RecyclerView and reads the
 * bound views back. Each step submits a one-item list, then spins the main looper until
 * submitList's commit callback runs, since the list diff finishes asynchronously. The first test
 * also measures and lays out the list so the row exists as a child. The second creates and binds a
 * view holder by hand, so one row view can be reused for two messages.
 */
package com.belretec.messenger.support

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import no.norsatix.tienda.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowLooper

/** A sent text shows in the chat list with its delivery status, and follows a later status. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class SentMessageRowTest {
    @Test
    fun sentTextShowsAndFollowsItsStatus() {
        // Material widgets in the row layouts need a Material theme, so the application context is
        // wrapped in one.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val adapter = FrontPageAdapter()
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            // With no item animator, child 0 after the second layout is the rebound row rather
            // than an old view kept for a change animation.
            itemAnimator = null
            this.adapter = adapter
        }
        fun show(status: MessageStatus) {
            val message = ChatMessage.Send("m1", status, true, "2026-01-02T10:15:00.000", "Hello there", true)
            var shown = false
            adapter.submitList(listOf(VisitorMessageItem(message) {})) { shown = true }
            // Idles the main looper in 10 ms steps until the new list is committed. Reading
            // earlier would show the previous list's row.
            while (!shown) ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS)
            // Nothing else drives layout in this test, so an exact 1080 by 1920 measure and layout
            // is what makes the RecyclerView create and bind the visible row.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
        }
        // Reads a text from the first row. The !! fails the test at once if the row lacks that
        // view.
        fun text(id: Int) = list.getChildAt(0).findViewById<TextView>(id)!!.text.toString()

        show(MessageStatus.Sent("2026-01-02T10:15:00.000"))
        assertEquals("Hello there", text(R.id.textViewMessage))
        assertEquals("Sent", text(R.id.textViewDeliveryStatusLabel))

        // The later Failed status changes the label on the same message id, while the message text
        // stays.
        show(MessageStatus.Failed("2026-01-02T10:15:00.000"))
        assertEquals("Not delivered", text(R.id.textViewDeliveryStatusLabel))
        assertEquals("Hello there", text(R.id.textViewMessage))
    }

    @Test
    fun recycledReceivedRowShowsOnlyItsOwnTitle() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val adapter = FrontPageAdapter()
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        // Each message's id is built from its text, so the two submitted messages are distinct
        // items.
        fun received(title: String?, text: String) = ReceivedMessageItem(ChatMessage.Received("m-$text", false, "", false, title, text, null, null), null, emptyList(), null)
        fun show(item: ReceivedMessageItem) {
            var shown = false
            adapter.submitList(listOf(item)) { shown = true }
            while (!shown) ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS)
        }
        // one row view, bound to a message with a title and then reused for a message without one
        show(received("Your order", "It ships today"))
        // The holder is created by hand so the test owns one view and can bind it twice, the way
        // RecyclerView recycles a row.
        val row = adapter.onCreateViewHolder(list, adapter.getItemViewType(0))
        adapter.onBindViewHolder(row, 0)
        val title = row.itemView.findViewById<TextView>(R.id.textViewTitle)!!
        assertEquals(View.VISIBLE, title.visibility)
        assertEquals("Your order", title.text.toString())

        show(received(null, "Anything else?"))
        // Rebinding the same holder at position 0 now reads the second, untitled message from the
        // submitted list.
        adapter.onBindViewHolder(row, 0)
        assertEquals("Anything else?", row.itemView.findViewById<TextView>(R.id.textViewMessage)!!.text.toString())
        assertEquals("the reused row hides the title it no longer has", View.GONE, title.visibility)
        // One decoration after two binds shows that binding does not add another divider to the
        // inner firstView list each time.
        assertEquals("link-preview dividers on the reused row", 1, row.itemView.findViewById<RecyclerView>(R.id.firstView)!!.itemDecorationCount)
    }
}
