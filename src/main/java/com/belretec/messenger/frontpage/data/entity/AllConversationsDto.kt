/*
 * Holds the two decoded conversation lists, taken from the JSON keys open_conversations and
 * closed_conversations.
 */
package com.belretec.messenger.frontpage.data.entity

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
internal data class AllConversationsDto(
    @Json(name = "open_conversations")
    val openConversations: List<ConversationDto>,
    @Json(name = "closed_conversations")
    val previousConversations: List<ConversationDto>
)
