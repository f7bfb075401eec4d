/*
 * Wraps a list of WsEventDto under the JSON key "history"; Moshi pairs the class with
 * ConversationHistoryDtoJsonAdapter.
 */
package com.belretec.messenger.chat.data.entity

import com.belretec.messenger.network.entity.event.WsEventDto
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ConversationHistoryDto(
    @Json(name = "history") val history: List<WsEventDto>
)
