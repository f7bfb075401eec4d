/*
 * Holds the top-level search reply, whose only required field is its "data" object.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchArticlesResponse(@Json(name = "data") val data: SearchArticlesResponseData)
