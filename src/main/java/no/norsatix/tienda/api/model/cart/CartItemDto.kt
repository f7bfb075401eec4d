/*
 * Models one decoded cart line: the product, its availability, quantity, display price totals and
 * the sources it was added from, exposed to product adapters through a string id.
 */
package no.norsatix.tienda.api.model.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import no.norsatix.tienda.api.model.ProductAdapterItem
import no.norsatix.tienda.api.model.product.AvailabilityDto
import no.norsatix.tienda.api.model.product.ProductDto

@Serializable
data class CartItemDto(
    val product: ProductDto? = null,
    val availability: AvailabilityDto? = null,
    val quantity: Int = 0,
    @SerialName("display_price_total")
    val displayPriceTotal: Double?,
    @SerialName("discounted_display_price_total")
    val discountedDisplayPriceTotal: Double?,
    @SerialName("has_alternative_products")
    val hasAlternativeProducts: Boolean? = false,
    @SerialName("source_added_from")
    val source: List<CartSourceDto>? = null
) : ProductAdapterItem {
    /**
     * Empty string when product or its id is null, so such items share one id.
     */
    override val id: String
        get() = product?.productId?.toString() ?: ""
}
