/*
 * Passes ban and unban events downstream unconditionally, and other events only when
 * conversation-scoped to key; everything else is dropped.
 */
package com.belretec.messenger.support

class FilteredFlowCollector(
    private val downstream: FlowCollector2<GroupAvatar>,
    private val key: String
) : FlowCollector2<GroupAvatar> {
    override suspend fun emit(value: GroupAvatar) {
        val always = value is GroupAvatar.UserBanned || value is GroupAvatar.UserUnbanned

        val scoped = value is ConversationScoped && value.conversationId == key

        if (always || scoped) downstream.emit(value)
    }
}
