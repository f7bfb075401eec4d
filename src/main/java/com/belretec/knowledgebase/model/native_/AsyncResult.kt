/*
 * Moshi's generated adapter maps a JSON object's "status" string into this type.
 */
package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AsyncResult(
    @Json(name = "status") val status: String,
)
