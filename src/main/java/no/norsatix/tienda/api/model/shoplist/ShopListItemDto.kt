/*
 * Pairs a product with a quantity for serialization; neither field has a default, so both must be
 * present when decoding.
 */
package no.norsatix.tienda.api.model.shoplist

import kotlinx.serialization.Serializable
import no.norsatix.tienda.api.model.product.ProductDto

@Serializable
data class ShopListItemDto(
    val quantity: Int,
    val product: ProductDto,
)
