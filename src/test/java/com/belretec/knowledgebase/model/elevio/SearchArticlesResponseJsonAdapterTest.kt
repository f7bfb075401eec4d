/*
 * Checks that a search response decodes through a plain Moshi adapter into the nested
 * SearchArticlesResponse types: paging info, one result's scalar fields, its category and its
 * highlights.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class SearchArticlesResponseJsonAdapterTest {

    @Test
    fun decodesSearchResultsThroughMoshi() {
        val adapter = Moshi.Builder().build().adapter(SearchArticlesResponse::class.java)
        val json = """{"data":{"searchArticles":{
            "pageInfo":{"totalCount":1,"currentPage":1,"totalPages":3},
            "results":[{"id":"a1","title":"Returns","lastPublishedAt":1700000000000,"slug":"returns","pinned":true,
                        "category":{"id":"c1","title":"Orders"},"highlights":{"title":["<em>Returns</em>"],"body":[]}}]}}}"""

        val found = adapter.fromJson(json)!!.data.searchArticles

        assertEquals(3, found.pageInfo.totalPages)
        val article = found.results.single()
        assertEquals("a1", article.id)
        // The long literal checks that a number this large is kept whole as a Long.
        assertEquals(1700000000000L, article.lastPublishedAt)
        assertEquals(true, article.pinned)
        assertEquals(BaseCategory("c1", "Orders"), article.category)
        // tags is absent from the JSON, so it must decode to null rather than an empty list.
        assertNull(article.tags)
        assertEquals(listOf("<em>Returns</em>"), article.highlights!!.title)
    }
}
