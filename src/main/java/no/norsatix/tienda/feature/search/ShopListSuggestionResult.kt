/*
 * Product-list suggestion state passed to PaginatedResult, with an empty list by default.
 */
package no.norsatix.tienda.feature.search

import no.norsatix.tienda.api.model.product.ProductDto
import no.norsatix.tienda.feature.search.model.PaginatedResult

data class ShopListSuggestionResult(
    override val result: List<ProductDto> = emptyList(),
    val query: String,
    val newQuery: Boolean = false,
    override val hasMoreResult: Boolean = false,
) : PaginatedResult(result, hasMoreResult)
