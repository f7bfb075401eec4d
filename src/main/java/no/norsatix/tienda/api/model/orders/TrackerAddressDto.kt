/*
 * Serializable pair of display text and icon for an order-tracking address.
 */
package no.norsatix.tienda.api.model.orders

import kotlinx.serialization.Serializable
import no.norsatix.tienda.api.model.blocks.BlockIconDto

@Serializable
data class TrackerAddressDto(
    val text: String,
    val icon: BlockIconDto,
)
