/*
 * Public link entry with name, url and iconColor strings, all required, so Moshi rejects any
 * missing one.
 */
package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HelpCenterLink(
    @Json(name = "name") val name: String,
    @Json(name = "url") val url: String,
    @Json(name = "iconColor") val iconColor: String,
)
