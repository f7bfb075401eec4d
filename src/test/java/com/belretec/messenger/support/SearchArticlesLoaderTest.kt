/*
 * Checks SearchArticlesLoader against a MockWebServer. Each test queues canned JSON responses and
 * builds the loader on a Retrofit KnowledgeBaseService pointed at that server. It then calls load
 * with Paging's Refresh or Append params and reads back both the returned page and the request the
 * server received. Queue order matters, because MockWebServer answers requests in the order their
 * responses were enqueued.
 */
package com.belretec.messenger.support

import androidx.paging.PagingSource
import com.belretec.knowledgebase.elevio.data.network.KnowledgeBaseService
import com.belretec.knowledgebase.model.elevio.FindArticlesPost
import com.squareup.moshi.Moshi
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** The knowledge base's search: pages move forward by offset while a page comes back full, and stop on a short one. */
class SearchArticlesLoaderTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    /**
     * Builds one search response with a result per id. totalCount follows the number of ids, so
     * page("a", "b") reports 2, while currentPage and totalPages always stay 1. The next-key
     * checks below therefore depend on the count of results, not on the page fields.
     */
    private fun page(vararg ids: String) = MockResponse().setBody(
        """{"data":{"searchArticles":{"pageInfo":{"totalCount":${ids.size},"currentPage":1,"totalPages":1},"results":[""" +
            ids.joinToString(",") { """{"id":"$it","title":"T$it","lastPublishedAt":1,"slug":"s","pinned":false,"category":{"id":"c","title":"C"}}""" } +
            "]}}}"
    )

    private fun loader(): SearchArticlesLoader {
        val service = Retrofit.Builder().baseUrl(server.url("/"))
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
            .build().create(KnowledgeBaseService::class.java)
        // Each test gets a fresh service. The query's company and language become the path segment
        // and the language parameter checked below.
        return SearchArticlesLoader(service, ArticleSearchQuery("company1", "nb", FindArticlesPost("nb", "https://", "returns")))
    }

    @Test
    fun pagesByOffsetUntilShortPage() = runBlocking {
        server.enqueue(page("a", "b"))
        server.enqueue(page("c"))
        val loader = loader()

        // Refresh with a null key starts at offset 0 with a load size of 2. Both results fill the
        // page, so the next key is 0 + 2 = 2 and there is no previous key.
        val first = loader.load(PagingSource.LoadParams.Refresh(null, 2, false)) as PagingSource.LoadResult.Page
        val firstRequest = server.takeRequest()
        assertEquals("/v1/companies/company1/articles/search?language=nb", firstRequest.path)
        assertTrue(firstRequest.body.readUtf8().contains(""""paging":{"limit":2,"offset":0}"""))
        assertEquals(listOf("a", "b"), first.data.map { it.id })
        assertNull(first.prevKey)
        assertEquals(2, first.nextKey)

        // Append with key 2 asks for offset 2. The single result is fewer than the load size of 2,
        // so the page carries no next key and paging stops.
        val second = loader.load(PagingSource.LoadParams.Append(2, 2, false)) as PagingSource.LoadResult.Page
        assertTrue(server.takeRequest().body.readUtf8().contains(""""offset":2"""))
        assertEquals(listOf("c"), second.data.map { it.id })
        assertNull(second.nextKey)
    }

    @Test
    fun failedPageIsAnErrorResult() = runBlocking {
        // The 500 answer must come back from load as a LoadResult.Error value, not as an exception
        // thrown out of it.
        server.enqueue(MockResponse().setResponseCode(500))

        val result = loader().load(PagingSource.LoadParams.Refresh(null, 10, false))

        assertTrue(result is PagingSource.LoadResult.Error)
    }
}
