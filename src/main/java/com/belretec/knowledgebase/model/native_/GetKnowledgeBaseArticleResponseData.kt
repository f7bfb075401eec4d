package com.belretec.knowledgebase.model.native_

import com.belretec.messenger.support.Json
import com.belretec.messenger.support.JsonClass

/**
 * Knowledge base is non-null here, so a missing or null "knowledgeBase" key fails decoding.
 */
@JsonClass(generateAdapter = true)
internal data class GetKnowledgeBaseArticleResponseData(
    @Json(name = "knowledgeBase") val knowledgeBase: GetKnowledgeBaseArticleResponseDataKnowledgeBase,
)
