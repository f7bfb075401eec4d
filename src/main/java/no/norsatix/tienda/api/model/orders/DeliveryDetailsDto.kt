/*
 * Serializable delivery details that pair a tracker address with optional doorstep-delivery data.
 */
package no.norsatix.tienda.api.model.orders

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON null is accepted only for doorstep_delivery.
 */
@Serializable
data class DeliveryDetailsDto(
    val address: TrackerAddressDto,
    @SerialName("doorstep_delivery") val doorstepDelivery: TrackerDoorstepDeliveryDto?,
)
