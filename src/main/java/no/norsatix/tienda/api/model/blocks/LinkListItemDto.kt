/*
 * Describes one entry in a link list, decoded from JSON with kotlinx.serialization.
 */
package no.norsatix.tienda.api.model.blocks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only title is required, and absent optional keys decode to null; tracking data is read from the
 * snake_case key tracking_properties.
 */
@Serializable
data class LinkListItemDto(
    val title: String,
    val subtitle: String? = null,
    val image: BlockImageDto? = null,
    val icon: BlockIconDto? = null,
    val target: BlockActionDto? = null,
    @SerialName("tracking_properties") val trackingProperties: TrackingPropertiesDto? = null,
    val pill: PillDto? = null,
)
