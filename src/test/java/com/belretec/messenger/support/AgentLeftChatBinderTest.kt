package com.belretec.messenger.support

import android.view.LayoutInflater
import no.norsatix.tienda.R
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.ConscryptMode

/** The chat's "agent left" row binds its layout's views through the binder the item uses. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class AgentLeftChatBinderTest {
    @Test
    fun bindsAgentLeftChatLayout() {
        val view = LayoutInflater.from(RuntimeEnvironment.getApplication())
            .inflate(R.layout.dixa_item_agent_left_chat, null)

        val binding = AgentLeftChatBinder.INSTANCE.invoke(view)

        assertSame(view, binding.root)
        assertSame(view.findViewById(R.id.textViewLeftConversation), binding.textViewLeftConversation)
    }
}
