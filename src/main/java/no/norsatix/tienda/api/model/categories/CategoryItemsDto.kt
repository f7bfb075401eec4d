/*
 * Serializable category item: snake_case JSON keys map to properties through SerialName, and only
 * id, title and target are non-null.
 */
package no.norsatix.tienda.api.model.categories

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import no.norsatix.tienda.api.model.blocks.TrackingPropertiesDto

/**
 * Item counts and prices arrive as strings, so any numeric parsing or formatting happens outside
 * this class.
 */
@Serializable
data class CategoryItemsDto(
    val description: String?,
    @SerialName("total_items") val totalItems: String?,
    @SerialName("total_price") val totalPrice: String?,
    @SerialName("tracking_properties") val trackingProperties: TrackingPropertiesDto?,
    @SerialName("is_promoted") val isPromoted: Boolean?,
    val id: String,
    val title: String,
    val target: NoTitleTargetDictDto,
    @SerialName("leading_image") val leadingImage: MultiSizeImageDictDto?
)
