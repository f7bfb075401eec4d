/*
 * Summarises one conversation with its unseen-message count, organization name, and optional last
 * message, agent and timestamp.
 */
package com.belretec.messenger.support

internal data class Conversation2(
    val id: String,
    val unseenMessagesCounter: Int,
    val organizationName: String,
    val lastMessageInfo: ConversationEvent.Message2?,
    val agentInfo: AgentInfo?,
    val timestamp: String?,
)
