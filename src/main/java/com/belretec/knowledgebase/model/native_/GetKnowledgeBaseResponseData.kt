/*
 * Middle layer with a required "knowledgeBase" object, and without it Moshi's generated adapter
 * throws instead of returning a value.
 */
package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class GetKnowledgeBaseResponseData(
    @Json(name = "knowledgeBase") val knowledgeBase: GetKnowledgeBaseResponseDataKnowledgeBase,
)
