/*
 * Wraps ProductApi calls for product lists, product details, brand products, search and related
 * products, turning each API result into a DataResult through mapResultTo. The first lambda builds
 * the Error on failure and the second builds the Success. Brand results get tracking fields before
 * they are returned. Search takes one of three paths, chosen by the query's fromShopList flag, its
 * text and its type.
 */
package no.norsatix.tienda.data.repository.product

import no.norsatix.tienda.api.base.mapResultTo
import no.norsatix.tienda.api.endpoint.ProductApi
import no.norsatix.tienda.api.model.product.ProductDto
import no.norsatix.tienda.api.model.product.ProductPaginatedResultWrapperDto
import no.norsatix.tienda.api.model.product.ProductWrapperDto
import no.norsatix.tienda.api.model.search.SearchResult
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.feature.cart.tracking.TrackingLocation
import no.norsatix.tienda.feature.cart.tracking.TrackingLocationType
import no.norsatix.tienda.feature.search.PaginatedSearch

class ProductRepository(private val productApi: ProductApi) {

    suspend fun getProducts(urlPostFix: String): DataResult<ProductWrapperDto> {
        val result = productApi.getProducts(urlPostFix)
        return result.mapResultTo({ DataResult.Error(it.toException()) }) {
            DataResult.Success(it)
        }
    }

    suspend fun getProductDetail(productId: Int, context: String?): DataResult<ProductDto> {
        val result = productApi.getProductDetail(productId, context)
        return result.mapResultTo({ DataResult.Error(it.toException()) }) {
            DataResult.Success(it)
        }
    }

    suspend fun getBrandProducts(brandId: Int): DataResult<ProductWrapperDto> {
        val result = productApi.getBrandProducts(brandId)
        // On failure this returns an Error with no cause, while most other methods here pass
        // it.toException().
        return result.mapResultTo({ DataResult.Error() }) {
            // Tags the wrapper with the brand listing location, the brand id widened to Long and
            // the brand location type.
            it.trackingLocation = TrackingLocation.PRODUCT_BRAND.value
            it.trackingLocationId = brandId.toLong()
            it.trackingLocationType = TrackingLocationType.BRAND.value
            DataResult.Success(it)
        }
    }

    suspend fun search(searchQuery: PaginatedSearch.SearchQuery): DataResult<SearchResult> {
        // A shop-list search calls only searchProducts, with a fixed page size of 24 instead of
        // searchQuery.pageSize. An empty shop-list query returns an empty products result without
        // calling the API.
        if (searchQuery.fromShopList) {
            if (searchQuery.query.isNotEmpty()) {
                val result = productApi.searchProducts(searchQuery.query, searchQuery.currentPage, 24)
                // Search failures wrap the API error response in ProductSearchException instead of
                // calling it.toException().
                return result.mapResultTo({ DataResult.Error(ProductSearchException(it.errorResponse)) }) {
                    DataResult.Success(it)
                }
            }
            return DataResult.Success(SearchResult.SearchResultProductsDto())
        }
        // An empty query that is not a suggestion search yields an empty result without calling the API
        if (searchQuery.query.isEmpty() && searchQuery.type != "suggestion") {
            // A null type falls back to "mixed": a query of "" with type null gives
            // SearchResultMixedDto("mixed", null, [], []).
            return DataResult.Success(
                SearchResult.SearchResultMixedDto(searchQuery.type ?: "mixed", null, emptyList(), emptyList())
            )
        }
        // Reached with a non-empty query, or with any suggestion query even when it is empty; the
        // page size, context and applied filters are all forwarded.
        val result = productApi.searchMixed(
            searchQuery.query,
            searchQuery.type,
            searchQuery.currentPage,
            searchQuery.pageSize,
            searchQuery.contextOfSearch,
            searchQuery.appliedFiltersQuery
        )
        return result.mapResultTo({ DataResult.Error(ProductSearchException(it.errorResponse)) }) {
            DataResult.Success(it)
        }
    }

    suspend fun getRelatedProducts(productId: Int): DataResult<ProductPaginatedResultWrapperDto> {
        val result = productApi.getRelatedProducts(productId)
        return result.mapResultTo({ DataResult.Error(it.toException()) }) {
            DataResult.Success(it)
        }
    }

    companion object
}
