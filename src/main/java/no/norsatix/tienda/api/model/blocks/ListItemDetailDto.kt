/*
 * Describes one decoded list entry. Only id and title are required, and the SerialName annotations
 * map snake_case JSON keys onto camelCase properties.
 */
package no.norsatix.tienda.api.model.blocks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import no.norsatix.tienda.api.model.ProductImageDto

/**
 * If an optional key is missing, its property decodes to null, except isPromoted, which becomes
 * false.
 */
@Serializable
data class ListItemDetailDto(
    val id: String,
    val title: String,
    val description: String? = null,
    @SerialName("is_promoted") val isPromoted: Boolean = false,
    @SerialName("total_items") val totalItemText: String? = null,
    val target: BlockActionDto? = null,
    val images: List<ProductImageDto>? = null,
    @SerialName("tracking_properties") val trackingProperties: TrackingPropertiesDto? = null
)
