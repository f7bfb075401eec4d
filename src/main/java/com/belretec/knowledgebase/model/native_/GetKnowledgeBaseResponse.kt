package com.belretec.knowledgebase.model.native_

import com.belretec.messenger.support.Json
import com.belretec.messenger.support.JsonClass

/**
 * Outer envelope for a knowledge base fetch; "data" is required.
 */
@JsonClass(generateAdapter = true)
internal data class GetKnowledgeBaseResponse(
    @Json(name = "data") val data: GetKnowledgeBaseResponseData,
)
