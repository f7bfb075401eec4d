package no.norsatix.tienda.api.model.orders

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The complaint reasons and quantities a customer may choose for one product of an order.
 */
@Serializable
data class ProductReasonDto(
    @SerialName("product_id") val productId: Int,
    val reasons: List<ReasonDto> = emptyList(),
    @SerialName("quantity_options") val quantityOptions: List<QuantityOptionDto> = emptyList(),
)
