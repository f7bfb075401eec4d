/*
 * Models a search response as either a mixed result that carries items and filters, or a product
 * result whose products and categories may be absent.
 */
package no.norsatix.tienda.api.model.search

import kotlinx.serialization.Serializable
import no.norsatix.tienda.api.model.product.ProductCategoryDto
import no.norsatix.tienda.api.model.product.ProductDto

/**
 * Serialization of the sealed hierarchy goes through SearchSerializer, so that serializer decides
 * which subtype a payload becomes.
 */
@Serializable(SearchSerializer::class)
sealed class SearchResult {

    @Serializable
    data class SearchResultMixedDto(
        val type: String,
        val attributes: SearchResultMixedAttributesDto? = null,
        val items: List<SearchResultMixedItemDto>,
        val filters: List<SearchFilter>,
    ) : SearchResult()

    @Serializable
    data class SearchResultProductsDto(
        val attributes: SearchResultAttributeDto? = null,
        val products: List<ProductDto>? = null,
        val categories: List<ProductCategoryDto>? = null
    ) : SearchResult()
}
