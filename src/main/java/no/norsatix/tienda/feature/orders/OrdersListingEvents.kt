/*
 * Defines the order-list actions, a door-step delivery toggle and a retry, that
 * OrdersListViewModel.onEvent handles.
 */
package no.norsatix.tienda.feature.orders

import com.belretec.messenger.support.AssortmentEvent

sealed class OrdersListingEvents : AssortmentEvent {
    data class ToggleDoorStepDelivery(
        val url: String,
        val enabled: Boolean,
        val orderId: String,
    ) : OrdersListingEvents()

    data object RetryOrders : OrdersListingEvents()
}
