package com.belretec.knowledgebase.model.elevio

import com.belretec.messenger.support.Json
import com.belretec.messenger.support.JsonClass

/**
 * Both fields required and non-null when parsed.
 */
@JsonClass(generateAdapter = true)
data class BaseCategory(
    @Json(name = "id")
    val id: String,
    @Json(name = "title")
    val title: String
)
