/*
 * Serializable wrapper that nests one ProductFromElement under the JSON key product.
 */
package no.norsatix.tienda.api.model.sanity

import kotlinx.serialization.Serializable

@Serializable
data class ProductElement(
    val product: ProductFromElement,
)
