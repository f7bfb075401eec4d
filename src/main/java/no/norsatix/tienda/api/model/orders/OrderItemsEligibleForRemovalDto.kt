/*
 * Models the JSON for an order's items that can be removed, grouped into item groups, with one
 * currency for the whole order.
 */
package no.norsatix.tienda.api.model.orders

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import no.norsatix.tienda.api.model.product.BonusInfo

/**
 * SerialName maps snake_case keys (items_groups becomes itemGroups); the nullable fields accept
 * JSON null.
 */
@Serializable
data class OrderItemsEligibleForRemovalDto(
    @SerialName("order_number")
    val orderNumber: String,
    @SerialName("cutoff_text")
    val cutoffText: String?,
    val currency: String,
    @SerialName("items_groups")
    val itemGroups: List<ItemGroupDto>,
    @SerialName("total_uncredited_quantity")
    val totalUncreditedQuantity: Int?,
    @SerialName("bonus_info")
    val bonusInfo: BonusInfo?
)
