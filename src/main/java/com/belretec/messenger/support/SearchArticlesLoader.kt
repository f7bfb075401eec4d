package com.belretec.messenger.support

import com.belretec.knowledgebase.elevio.data.network.KnowledgeBaseService
import com.belretec.knowledgebase.model.elevio.FindArticlesPostPaging

class SearchArticlesLoader(
    @JvmField val service: KnowledgeBaseService,
    @JvmField val query: ArticleSearchQuery
) : PageSource() {

    /**
     * Returning null means a refresh always starts from the first page.
     */
    override fun refreshKey(state: PageState): Any? {
        return null
    }

    override suspend fun load(params: PageSource.Request): PageSource.Outcome {
        try {
            val key = params.key as Int?
            val offset = key ?: 0
            val query = this.query
            val post = query.post
            val paging = FindArticlesPostPaging(params.loadSize, offset)
            val request = post.copy(paging = paging)
            val response = this.service.searchArticles(query.accountId, query.languageCode, request)
            val items = response.body.page.items
            // A full page means there may be more results after this one.
            val nextKey: Int? = if (!items.isEmpty() && items.size >= params.loadSize) {
                offset + params.loadSize
            } else {
                null
            }
            // No previous key is given, so paging only moves forward.
            return PageSource.Outcome.Loaded(items, null, nextKey)
        } catch (e: Exception) {
            AppLog.log(2, "loadSearchArticles error", null, e)
            return PageSource.Outcome.Failed(e)
        }
    }
}
