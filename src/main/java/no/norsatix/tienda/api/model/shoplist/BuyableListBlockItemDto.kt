/*
 * Holds one serializable list-block entry: an id and optional display text, images, a target
 * action, contained item ids and tracking data.
 */
package no.norsatix.tienda.api.model.shoplist

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import no.norsatix.tienda.api.model.ProductImageDto
import no.norsatix.tienda.api.model.blocks.BlockActionDto
import no.norsatix.tienda.api.model.blocks.TrackingPropertiesDto

/**
 * Only id has no default, so decoding fails without it, while any other missing key becomes null;
 * the snake_case keys such as total_items map to camelCase properties, and both totals are read as
 * strings, not numbers.
 */
@Serializable
data class BuyableListBlockItemDto(
    val id: Int,
    val title: String? = null,
    val description: String? = null,
    @SerialName("total_items") val totalItemsText: String? = null,
    @SerialName("total_price") val totalPriceText: String? = null,
    @SerialName("is_promoted") val isPromoted: Boolean? = null,
    val target: BlockActionDto? = null,
    val images: List<ProductImageDto>? = null,
    @SerialName("item_ids") val itemIds: List<Int>? = null,
    @SerialName("tracking_properties") val trackingProperties: TrackingPropertiesDto? = null,
)
