/*
 * Models a conversation screen as either content or an error. Content2 carries the messages,
 * stage, agents, counters and flags. Error wraps the throwable that caused the failure.
 */
package com.belretec.messenger.support

sealed class ScreenState {

    data class Content2(
        val messages: List<ChatMessage>,
        val stage: ConversationStage,
        val currentAgentId: String?,
        val agentsInConversation: Map<String, ConversationAgent>,
        val isMessagingAllowed: Boolean,
        val unseenMessagesFromOtherConversationsCounter: Int,
        val isBanned: Boolean,
        val lastMessage: MessageSummary?
    ) : ScreenState() {
        /**
         * Builds the text by hand under the name Content rather than Content2, so logs show
         * Content(...) with the fields in declaration order.
         */
        override fun toString(): String {
            return StringBuilder().apply {
                append("Content(messages=")
                append(messages)
                append(", stage=")
                append(stage)
                append(", currentAgentId=")
                append(currentAgentId)
                append(", agentsInConversation=")
                append(agentsInConversation)
                append(", isMessagingAllowed=")
                append(isMessagingAllowed)
                append(", unseenMessagesFromOtherConversationsCounter=")
                append(unseenMessagesFromOtherConversationsCounter)
                append(", isBanned=")
                append(isBanned)
                append(", lastMessage=")
                append(lastMessage)
                append(')')
            }.toString()
        }
    }

    data class Error(val reason: Throwable) : ScreenState() {
        override fun toString(): String {
            // Embeds the throwable's own toString, which gives its class name and message.
            return "Error(reason=$reason)"
        }
    }
}
