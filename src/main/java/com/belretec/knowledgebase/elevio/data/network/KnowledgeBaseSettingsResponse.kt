/*
 * Models a settings response whose only content is a nested settings object carrying the
 * article_feedback_enabled flag, each bound to its JSON key by annotation.
 */
package com.belretec.knowledgebase.elevio.data.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KnowledgeBaseSettingsResponse(
    @Json(name = "settings") val settings: KnowledgeBaseSettings,
) {
    @JsonClass(generateAdapter = true)
    data class KnowledgeBaseSettings(
        @Json(name = "article_feedback_enabled") val articleFeedBackEnabled: Boolean,
    )
}
