/*
 * Decoded product page; results must be present, while next and previous default to null.
 */
package no.norsatix.tienda.api.model.product

import kotlinx.serialization.Serializable

@Serializable
data class ProductPaginatedResultWrapperDto(
    val next: String? = null,
    val previous: String? = null,
    val results: List<ProductDto>
)
