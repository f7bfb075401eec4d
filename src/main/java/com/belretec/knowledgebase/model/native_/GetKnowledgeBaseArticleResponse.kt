package com.belretec.knowledgebase.model.native_

import com.belretec.messenger.support.Json
import com.belretec.messenger.support.JsonClass

/**
 * Outer envelope for an article fetch; "data" must be present.
 */
@JsonClass(generateAdapter = true)
internal data class GetKnowledgeBaseArticleResponse(
    @Json(name = "data") val data: GetKnowledgeBaseArticleResponseData,
)
