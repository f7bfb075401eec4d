/*
 * Immutable snapshot of a load-more step, pairing fetched products with an optional next-page URL.
 */
package no.norsatix.tienda.feature.search.model

import no.norsatix.tienda.api.model.product.ProductDto

data class LoadMore(
    val id: String,
    val isLoading: Boolean,
    val nextUrl: String?,
    val items: List<ProductDto>,
)
