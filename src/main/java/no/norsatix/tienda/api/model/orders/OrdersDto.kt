package no.norsatix.tienda.api.model.orders

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One group of the order history (a shop), with its total and its orders.
 */
@Serializable
data class OrdersDto(
    val name: String? = null,
    @SerialName("gross_amount") val grossAmount: Double? = null,
    val currency: String? = null,
    val orders: List<SummaryDto> = emptyList(),
)
