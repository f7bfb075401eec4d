/*
 * Holds url, name, originalName and a string-to-string fields map, each a required JSON key in
 * PreSignedUrlJsonAdapter.
 */
package com.belretec.messenger.chat.domain.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PreSignedUrl(
    @Json(name = "url") val url: String,
    @Json(name = "name") val name: String,
    @Json(name = "fields") val fields: Map<String, String>,
    @Json(name = "originalName") val originalName: String
)
