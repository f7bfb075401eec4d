/*
 * Defines a search contract whose paged list items are UiModel-wrapped PaginatedResult values,
 * plus an immutable SearchQuery holding the request state.
 */
package no.norsatix.tienda.feature.search

import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.data.repository.base.pagination.PaginatedList
import no.norsatix.tienda.feature.search.model.PaginatedResult

interface PaginatedSearch<T : PaginatedResult> : PaginatedList<UiModel<T>> {
    /**
     * query is required, while type and contextOfSearch may be null.
     */
    fun search(query: String, type: String?, contextOfSearch: String?, fromShopList: Boolean = false)

    /**
     * By default this is page 1 of 24 items with an empty query and no filters.
     */
    data class SearchQuery(
        val query: String = "",
        val currentPage: Int = 1,
        val type: String? = null,
        val contextOfSearch: String? = null,
        val fromShopList: Boolean = false,
        val appliedFiltersQuery: String? = null,
        val pageSize: Int = 24,
    )
}
