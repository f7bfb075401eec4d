/*
 * Collection reference holding a required id and title, both non-null strings for Moshi to decode.
 */
package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class HelpCenterCollection(
    @Json(name = "id") val id: String,
    @Json(name = "title") val title: String,
)
