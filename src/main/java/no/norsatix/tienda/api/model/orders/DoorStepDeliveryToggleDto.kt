/*
 * Pairs a doorstep-delivery flag with an optional order number.
 */
package no.norsatix.tienda.api.model.orders

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding requires is_doorstep_delivery; an absent order_number becomes null.
 */
@Serializable
data class DoorStepDeliveryToggleDto(
    @SerialName("is_doorstep_delivery") val isDoorStepDelivery: Boolean,
    @SerialName("order_number") val orderId: String? = null
)
