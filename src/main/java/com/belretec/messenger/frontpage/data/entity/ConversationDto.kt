/*
 * Holds one conversation entry as decoded from JSON with Moshi, with the @Json names mapping wire
 * keys onto Kotlin properties, and turns it into the Conversation2 model. The id, the unseen count
 * and the organization name are required. The agent and the last message may be absent or null.
 * Decoding goes through ConversationDtoJsonAdapter, and toConversation is called afterwards to
 * build the model from the decoded values.
 */
package com.belretec.messenger.frontpage.data.entity

import com.belretec.messenger.network.entity.event.WsEventDto
import com.belretec.messenger.support.AgentInfo
import com.belretec.messenger.support.Conversation2
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true lets Moshi find ConversationDtoJsonAdapter for this class instead of
 * reading it by reflection.
 */
@JsonClass(generateAdapter = true)
internal data class ConversationDto(
    @Json(name = "conversation_id") val id: String,
    @Json(name = "unseen_messages_count") val unseenMessagesCount: Int,
    @Json(name = "org_name") val organizationName: String,
    @Json(name = "agent") val agent: Agent?,
    @Json(name = "last_message") val lastMessage: WsEventDto.DeliverMessage?,
) {
    /**
     * When decoding, id and name must be present and non-null; avatarUrl may be missing or JSON
     * null.
     */
    @JsonClass(generateAdapter = true)
    data class Agent(
        @Json(name = "id") val id: String,
        @Json(name = "name") val name: String,
        @Json(name = "avatar_url") val avatarUrl: String?,
    )

    @JsonClass(generateAdapter = true)
    data class LastMessage(
        @Json(name = "id") val id: String,
        @Json(name = "type") val type: String,
        @Json(name = "sender") val sender: Sender,
        @Json(name = "payload") val payload: Payload,
    ) {
        @JsonClass(generateAdapter = true)
        data class Sender(
            @Json(name = "from") val from: String,
            @Json(name = "agent_id") val agentId: String?,
        )

        @JsonClass(generateAdapter = true)
        data class Payload(
            @Json(name = "timestamp") val timestamp: String?,
            @Json(name = "conversation_id") val conversationId: String,
            @Json(name = "message_id") val messageId: String,
            @Json(name = "type") val type: String,
            @Json(name = "content") val content: Content,
        ) {
            @JsonClass(generateAdapter = true)
            data class Content(
                @Json(name = "text") val text: String?,
                @Json(name = "name") val name: String?,
            )
        }
    }

    /**
     * Both the last message and the conversation timestamp come from the one converted message, so
     * when lastMessage is null the Conversation2 gets null for both.
     */
    fun toConversation(): Conversation2 {
        val lastMessage = lastMessage?.toMessage()
        // The wire names no agent type, so only the name and the URL are carried over.
        val agentInfo = agent?.let { agent ->
            AgentInfo(
                name = agent.name,
                avatarUrl = agent.avatarUrl,
                type = null
            )
        }

        // Arguments are positional, so their order must match the Conversation2 constructor.
        return Conversation2(
            id,
            unseenMessagesCount,
            organizationName,
            lastMessage,
            agentInfo,
            lastMessage?.timestamp
        )
    }
}
