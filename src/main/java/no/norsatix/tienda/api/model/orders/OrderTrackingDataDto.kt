package no.norsatix.tienda.api.model.orders

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Tracking details of one order in the order list; all fields may be absent.
 */
@Serializable
data class OrderTrackingDataDto(
    val subtitle: String? = null,
    @SerialName("can_select_doorstep_delivery") val canSelectDoorstepDelivery: Boolean? = null,
    @SerialName("is_doorstep_delivery") val isDoorstepDelivery: Boolean = false,
)
