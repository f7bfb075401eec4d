/*
 * Paging source that loads article search results page by page, using the item offset as the page
 * key. Each load copies the stored search post with paging set to the requested size and offset,
 * then calls the service with the query's account and language. The results are wrapped in a page
 * that has no previous key.
 */
package com.belretec.messenger.support

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.belretec.knowledgebase.elevio.data.network.KnowledgeBaseService
import com.belretec.knowledgebase.model.elevio.FindArticlesPostPaging
import com.belretec.knowledgebase.model.elevio.SuggestedArticle

class SearchArticlesLoader(
    @JvmField val service: KnowledgeBaseService,
    @JvmField val query: ArticleSearchQuery
) : PagingSource<Int, SuggestedArticle>() {

    override fun getRefreshKey(state: PagingState<Int, SuggestedArticle>): Int? {
        // Returning null makes a refresh start again from offset 0.
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, SuggestedArticle> {
        try {
            val key = params.key
            // The first load has no key, so it starts at offset 0.
            val offset = key ?: 0
            val query = this.query
            val post = query.post
            val paging = FindArticlesPostPaging(params.loadSize, offset)
            val request = post.copy(paging = paging)
            val response = this.service.searchArticles(query.accountId, query.languageCode, request)
            val items = response.data.searchArticles.results
            // A full page means there may be more results after this one.
            val nextKey: Int? = if (!items.isEmpty() && items.size >= params.loadSize) {
                offset + params.loadSize
            } else {
                null
            }
            return LoadResult.Page(items, null, nextKey)
        } catch (e: Exception) {
            Logger.log(2, "loadSearchArticles error", null, e)
            return LoadResult.Error(e)
        }
    }
}
