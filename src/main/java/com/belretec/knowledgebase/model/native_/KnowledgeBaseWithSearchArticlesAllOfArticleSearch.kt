package com.belretec.knowledgebase.model.native_

import com.belretec.messenger.support.JsonClass
import com.belretec.messenger.support.JsonName

/**
 * Search results are full KbArticle objects, content and tags included, not KbArticleBase.
 */
@JsonClass(generateAdapter = true)
data class KnowledgeBaseWithSearchArticlesAllOfArticleSearch(
    @JsonName(name = "results")
    val results: List<KbArticle>
)
