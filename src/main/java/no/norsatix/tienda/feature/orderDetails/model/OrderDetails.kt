/*
 * Holds the built order-details screen state: a summary, a product count, an optional bonus
 * banner, and one list that merges buttons, products and extra lines.
 */
package no.norsatix.tienda.feature.orderDetails.model

import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.feature.cart.model.BonusBannerUi

data class OrderDetails(
    private val accessibilityAnnouncement: String? = null,
    val orderSummary: OrderDetailsUIItems.OrderSummary,
    private val productList: List<GenericListItem>,
    private val buttons: List<GenericListItem>,
    private val extraItems: List<OrderDetailsUIItems.OrderedExtraLineItem> = emptyList(),
    val productCount: Int,
    val bonus: BonusBannerUi?,
) {
    /**
     * Rebuilt on each read, with buttons first, then products, then extra lines; an empty
     * extraItems adds nothing.
     */
    val listItems: List<GenericListItem>
        get() = buttons + productList + extraItems
}
