package com.belretec.messenger.support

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

/** The chat list shows agent-assignment, agent-joined and agent-left rows from their messages. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ChatAgentRowsTest {
    @Test
    fun chatListShowsAgentRows() {
        val app = RuntimeEnvironment.getApplication()
        val agent = AgentInfo("Ann", null, "agent")
        val adapter = FrontPageAdapter()
        val list = RecyclerView(app).apply {
            layoutManager = LinearLayoutManager(app)
            this.adapter = adapter
        }

        adapter.submitList(
            listOf(
                AgentAssignmentRequestedItem(ChatMessage.AgentAssignmentRequested("m1", null)),
                AgentJoinedChatItem(ChatMessage.AgentJoinedChat("m2", null, agent)),
                AgentLeftChatItem(ChatMessage.AgentLeftChat("m3", null, agent)),
            )
        )
        ShadowLooper.idleMainLooper()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)

        assertEquals(3, list.childCount)
        assertEquals("Ann joined the conversation", list.getChildAt(1).findViewById<TextView>(R.id.textViewJoinedConversation)!!.text.toString())
        assertEquals("Ann left the conversation", list.getChildAt(2).findViewById<TextView>(R.id.textViewLeftConversation)!!.text.toString())
    }
}
