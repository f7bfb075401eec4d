/*
 * Checks that SearchResultSource turns one native knowledge-base search into a single page. The
 * service is a java.lang.reflect.Proxy over NativeKnowledgeBaseService. It records each call's
 * arguments and always answers with the same three hits, so the test can count the calls and see
 * exactly what was passed.
 */
package com.belretec.messenger.support

import androidx.paging.PagingSource
import com.belretec.knowledgebase.model.native_.AvailableAtPayload
import com.belretec.knowledgebase.model.native_.KbArticle
import com.belretec.knowledgebase.model.native_.KbArticleContent
import com.belretec.knowledgebase.model.native_.KnowledgeBaseWithSearchArticles
import com.belretec.knowledgebase.model.native_.KnowledgeBaseWithSearchArticlesAllOfArticleSearch
import com.belretec.knowledgebase.model.native_.SearchKnowledgeBasePost
import com.belretec.knowledgebase.model.native_.SearchKnowledgeBaseResponse
import com.belretec.knowledgebase.model.native_.SearchKnowledgeBaseResponseData
import com.belretec.knowledgebase.native_.data.network.NativeKnowledgeBaseService
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** The native search's paging: the search takes no paging, so all its hits are one page with no further key, asked for once. */
class SearchResultSourceTest {
    @Test
    fun allHitsAreOnePage() {
        val asked = mutableListOf<List<Any?>>()
        val hits = (1..3).map { KbArticle("a$it", "Article $it", KbArticleContent("<p>$it</p>"), 0L, emptyList(), AvailableAtPayload(emptyList())) }
        // Every interface call on the proxy lands here. For a suspend method the last argument is
        // the coroutine's Continuation, so dropLast(1) leaves only the values the source passed.
        val service = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(NativeKnowledgeBaseService::class.java)) { _, _, args ->
            asked += args.dropLast(1)
            SearchKnowledgeBaseResponse(SearchKnowledgeBaseResponseData(KnowledgeBaseWithSearchArticles("kb-1", KnowledgeBaseWithSearchArticlesAllOfArticleSearch(hits))))
        } as NativeKnowledgeBaseService
        // Only the first, second, fourth and fifth values reach the search call, as the recorded
        // arguments below show; hc-1 and the address are not passed.
        val source = SearchResultSource(service, SearchParameters("kb-1", "token", "hc-1", "nb", "order", "https://"))

        // a page size below the hits' count still gives them all, and no key to load more
        val page = runBlocking { source.load(PagingSource.LoadParams.Refresh(null, 2, false)) } as PagingSource.LoadResult.Page
        assertEquals(listOf("a1", "a2", "a3"), page.data.map { it.id })
        assertEquals(null, page.nextKey)
        assertEquals(null, page.prevKey)
        // Exactly one recorded call shows the source searches once. It passes the knowledge base
        // id, the token, the language and a post carrying the query text.
        assertEquals(listOf(listOf("kb-1", "token", "nb", SearchKnowledgeBasePost("order"))), asked)
    }
}
