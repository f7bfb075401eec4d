/*
 * Product search state that passes result and hasMoreResult to PaginatedResult; building it with
 * no arguments gives an empty state.
 */
package no.norsatix.tienda.feature.search

import no.norsatix.tienda.api.model.search.SearchResult
import no.norsatix.tienda.feature.search.model.PaginatedResult

data class ProductSearchResult(
    override val result: SearchResult? = null,
    override val hasMoreResult: Boolean = false,
    val newQuery: Boolean = false,
    val query: String = "",
    val hasResults: Boolean = false,
) : PaginatedResult(result, hasMoreResult)
