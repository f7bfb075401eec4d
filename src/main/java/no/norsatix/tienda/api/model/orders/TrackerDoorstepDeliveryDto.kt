/*
 * Holds tracker text, an icon and a doorstep-delivery flag; only the flag reads a differently
 * named JSON key.
 */
package no.norsatix.tienda.api.model.orders

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import no.norsatix.tienda.api.model.blocks.BlockIconDto

@Serializable
data class TrackerDoorstepDeliveryDto(
    val text: String,
    val icon: BlockIconDto,
    @SerialName("is_doorstep_delivery")
    val isDoorstepDelivery: Boolean,
)
