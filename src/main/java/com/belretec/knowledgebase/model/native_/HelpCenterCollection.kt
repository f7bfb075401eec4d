package com.belretec.knowledgebase.model.native_

import com.belretec.messenger.support.Json
import com.belretec.messenger.support.JsonClass

/**
 * Both id and title are required strings for a collection.
 */
@JsonClass(generateAdapter = true)
internal data class HelpCenterCollection(
    @Json(name = "id") val id: String,
    @Json(name = "title") val title: String,
)
