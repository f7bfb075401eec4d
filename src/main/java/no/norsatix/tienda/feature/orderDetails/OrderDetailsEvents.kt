/*
 * User and screen events for order details, typed as AssortmentEvent so they pass through the same
 * onEvent callbacks as other events.
 */
package no.norsatix.tienda.feature.orderDetails

import com.belretec.messenger.support.AssortmentEvent

sealed class OrderDetailsEvents : AssortmentEvent {
    /**
     * OrderDetailsView's retry button emits this with the order number it was given.
     */
    data class Refresh(val orderId: String) : OrderDetailsEvents()
    data object AddToCart : OrderDetailsEvents()
    data object OpenOptionsBottomSheet : OrderDetailsEvents()
    data object ContactCustomerSupport : OrderDetailsEvents()
    data object DismissSheet : OrderDetailsEvents()
    data class ScrollTo(
        val idToScrollTo: Int,
        val scrollToTop: Boolean
    ) : OrderDetailsEvents()

    data object DownloadReceipt : OrderDetailsEvents()
    data class ToggleDoorStepDelivery(
        val url: String,
        val enabled: Boolean
    ) : OrderDetailsEvents()
}
