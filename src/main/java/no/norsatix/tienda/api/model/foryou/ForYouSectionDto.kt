/*
 * Serializable section model with a required key and title, and an optional icon that defaults to
 * null when absent.
 */
package no.norsatix.tienda.api.model.foryou

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import no.norsatix.tienda.api.model.blocks.BlockIconDto
import no.norsatix.tienda.api.model.blocks.TrackingPropertiesDto

@Serializable
data class ForYouSectionDto(
    val key: String,
    val title: String,
    val icon: BlockIconDto? = null,
    @SerialName("tracking_properties")
    val trackingPropertiesDto: TrackingPropertiesDto? = null
)
