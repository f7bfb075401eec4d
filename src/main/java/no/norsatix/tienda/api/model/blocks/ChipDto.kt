package no.norsatix.tienda.api.model.blocks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One chip of a "chip-group" block: a label, an optional image and where a tap leads.
 */
@Serializable
data class ChipDto(
    val id: String? = null,
    val title: String? = null,
    @SerialName("image_uri") val imageUri: String? = null,
    val target: BlockActionDto? = null,
    @SerialName("tracking_properties") val trackingProperties: TrackingPropertiesDto? = null,
)
