package com.belretec.knowledgebase.model.native_

import com.belretec.messenger.support.Json
import com.belretec.messenger.support.JsonClass

/**
 * Unlike the article variant, this knowledge base object carries the full listing and is required.
 */
@JsonClass(generateAdapter = true)
internal data class GetKnowledgeBaseResponseData(
    @Json(name = "knowledgeBase") val knowledgeBase: GetKnowledgeBaseResponseDataKnowledgeBase,
)
