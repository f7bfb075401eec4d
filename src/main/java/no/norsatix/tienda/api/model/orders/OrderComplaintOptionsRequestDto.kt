/*
 * Request body for complaint options covering chosen products of one order, serialized with the
 * snake_case keys order_number and product_ids.
 */
package no.norsatix.tienda.api.model.orders

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrderComplaintOptionsRequestDto(
    @SerialName("order_number")
    val orderNumber: String,
    @SerialName("product_ids")
    val productIds: List<Int>,
)
