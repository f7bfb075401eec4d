/*
 * Outer wrapper requiring a "data" object, which Moshi decodes into GetKnowledgeBaseResponseData.
 */
package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class GetKnowledgeBaseResponse(
    @Json(name = "data") val data: GetKnowledgeBaseResponseData,
)
