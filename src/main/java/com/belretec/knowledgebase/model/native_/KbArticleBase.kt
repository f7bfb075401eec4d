package com.belretec.knowledgebase.model.native_

import com.belretec.messenger.support.JsonClass
import com.belretec.messenger.support.JsonName

/**
 * Only id and title; category article lists carry this short form.
 */
@JsonClass(generateAdapter = true)
data class KbArticleBase(
    @JsonName(name = "id")
    val id: String,
    @JsonName(name = "title")
    val title: String
)
