/*
 * Closed set of bottom-sheet states for the order details screen: no sheet, an options sheet with
 * optional actions, or a weight reservation notice.
 */
package no.norsatix.tienda.feature.orderDetails

import no.norsatix.tienda.feature.orderDetails.model.OrderDetailsAction

sealed class OrderDetailsBottomSheet {
    data object NoBottomSheet : OrderDetailsBottomSheet()
    /**
     * deliveryImageUrl defaults to null, so callers may omit it.
     */
    data class OptionsBottomSheet(
        val itemCount: Int,
        val orderAgainAction: OrderDetailsAction?,
        val fileReportAction: OrderDetailsAction?,
        val deliveryImageUrl: String? = null,
    ) : OrderDetailsBottomSheet()
    data class WeightReservationBottomSheet(val title: String?, val description: String): OrderDetailsBottomSheet()
}
