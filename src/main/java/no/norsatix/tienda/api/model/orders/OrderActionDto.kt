/*
 * Describes one action offered on an order; if the payload omits kind, decoding falls back to
 * UNKNOWN.
 */
package no.norsatix.tienda.api.model.orders

import kotlinx.serialization.Serializable

@Serializable
data class OrderActionDto(
    val title: String,
    val description: String?,
    val kind: OrderActionKindDto = OrderActionKindDto.UNKNOWN,
)
