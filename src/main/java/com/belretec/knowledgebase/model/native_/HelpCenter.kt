/*
 * Decodes a help center with required id and name strings plus a collection that may be JSON null.
 */
package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class HelpCenter(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String,
    @Json(name = "collection") val collection: HelpCenterCollection?,
)
