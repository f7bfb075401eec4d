package com.belretec.knowledgebase.model.elevio

import com.belretec.messenger.support.Json
import com.belretec.messenger.support.JsonClass

/**
 * All three author fields are required non-null strings.
 */
@JsonClass(generateAdapter = true)
data class ArticleWithDetailsAllOfAuthor(
        @Json(name = "id") val id: String,
        @Json(name = "name") val name: String,
        @Json(name = "avatar") val avatar: String
)
