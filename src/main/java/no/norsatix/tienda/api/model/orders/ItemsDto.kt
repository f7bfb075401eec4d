/*
 * Serializable order item payload holding a product count, grouped items, extra item groups and an
 * optional alert banner.
 */
package no.norsatix.tienda.api.model.orders

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing product_count decodes as 0; the other three keys have no default.
 */
@Serializable
data class ItemsDto(
    @SerialName("product_count") val productCount: Int = 0,
    @SerialName("alert_banner") val alertBanner: OrderDetailsAlertBannerDto?,
    @SerialName("extra_item_groups") val extraItemGroups: List<ExtraItemGroup>,
    @SerialName("item_groups") val itemGroups: List<ItemGroup>
)
