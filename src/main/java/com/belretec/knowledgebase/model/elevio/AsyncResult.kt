/*
 * Single-field JSON model whose status string Moshi reads through a generated adapter.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AsyncResult(
    @Json(name = "status")
    val status: String
)
