/*
 * Declares the order operations: the listing calls return nothing and deliver their outcome
 * through the ordersState flow, while the tracking, last-order, door-step delivery, cancellation
 * and detail calls each return their own DataResult.
 */
package no.norsatix.tienda.data.repository.orders

import kotlinx.coroutines.flow.Flow

import no.norsatix.tienda.api.model.orders.GroupBy
import no.norsatix.tienda.api.model.orders.OrderDetailsDto
import no.norsatix.tienda.api.model.orders.OrderListingDto
import no.norsatix.tienda.api.model.orders.TrackedOrderV3Dto
import no.norsatix.tienda.api.model.orders.UseLastOrderRecord
import no.norsatix.tienda.data.model.DataResult

interface OrdersRepository {
    val ordersState: Flow<DataResult<OrderListingDto>>

    /**
     * Takes a URL rather than a page number, so a caller can pass a path other than the default
     * listing path, and the outcome is read from ordersState.
     */
    suspend fun getOrders(url: String = "/api/v1/orders/")
    suspend fun fetchNextAndUpdate()
    suspend fun getUpdatedOrderTracker(orderNumber: String): DataResult<TrackedOrderV3Dto>
    suspend fun getLastOrder(orderNumber: String): DataResult<UseLastOrderRecord>
    suspend fun toggleDoorStepDeliveryWithOrderNumber(
        orderNumber: String,
        isDoorStepDeliveryEnabled: Boolean,
    ): DataResult<Boolean>

    suspend fun toggleDoorStepDelivery(
        url: String,
        orderId: String,
        isDoorStepDeliveryEnabled: Boolean
    ): DataResult<Boolean>

    suspend fun cancelOrderWithOrderNumber(orderNumber: String): DataResult<Boolean>
    suspend fun getOrderDetails(orderId: String, groupBy: GroupBy = GroupBy.Categories): DataResult<OrderDetailsDto>
}
