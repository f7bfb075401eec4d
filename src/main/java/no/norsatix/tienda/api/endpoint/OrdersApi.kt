package no.norsatix.tienda.api.endpoint

import com.belretec.messenger.support.Bu0
import com.belretec.messenger.support.Gu1
import com.belretec.messenger.support.Hu1
import com.belretec.messenger.support.Ws
import com.belretec.messenger.support.Fy1
import com.belretec.messenger.support.ZK1
import com.belretec.messenger.support.Xy2

import no.norsatix.tienda.api.base.NetworkResponse
import no.norsatix.tienda.api.model.error.ErrorApiResponseDto
import no.norsatix.tienda.api.model.orders.DoorStepDeliveryToggleDto
import no.norsatix.tienda.api.model.orders.GroupBy
import no.norsatix.tienda.api.model.orders.OrderDetailsDto
import no.norsatix.tienda.api.model.orders.OrderItemsEligibleForRemovalDto
import no.norsatix.tienda.api.model.orders.OrderListingDto
import no.norsatix.tienda.api.model.orders.RemoveItemsDto
import no.norsatix.tienda.api.model.orders.TrackedOrderV3Dto
import no.norsatix.tienda.api.model.orders.UseLastOrderRecord

/**
 * Several order actions exist in two forms: one takes a full url, and the other builds its path
 * from the order number. The two forms return different success types, String versus Boolean for
 * cancel, so they cannot be swapped without changing callers.
 */
interface OrdersApi {
    /**
     * Tracking failures arrive as ErrorApiResponseDto, not as String.
     */
    @Bu0("/api/v1/delivery-tracker/track/{order_number}/")
    suspend fun getUpdatedOrderTracker(@Fy1("order_number") orderNumber: String): NetworkResponse<TrackedOrderV3Dto, ErrorApiResponseDto>

    @Bu0
    suspend fun getOrders(@Xy2 url: String): NetworkResponse<OrderListingDto, String>

    /**
     * The path has no trailing slash. groupBy is the typed GroupBy value and is sent under the
     * "group-by" query name, hyphenated unlike the cart's "group_by".
     */
    @Bu0("/api/v1/orders/{order_number}")
    suspend fun getOrderDetails(@Fy1("order_number") orderNumber: String, @ZK1("group-by") groupBy: GroupBy): NetworkResponse<OrderDetailsDto, String>

    /**
     * Both the path segment and the name use underscores, unlike the hyphenated remove-items path.
     */
    @Bu0("/api/v1/orders/{order_number}/items_eligible_for_removal")
    suspend fun getItemsEligibleForRemoval(@Fy1("order_number") orderNumber: String): NetworkResponse<OrderItemsEligibleForRemovalDto, String>

    /**
     * A structured error is returned on failure, while success is a raw String.
     */
    @Gu1("/api/v1/orders/{order_number}/remove-items/")
    suspend fun removeItemsFromOrder(@Fy1("order_number") orderNumber: String, @Ws removeItems: RemoveItemsDto): NetworkResponse<String, ErrorApiResponseDto>

    /**
     * The request body and the response share the DoorStepDeliveryToggleDto type, so callers can
     * apply the returned state directly.
     */
    @Hu1
    suspend fun toggleDoorStepDelivery(
        @Xy2 url: String,
        @Ws body: DoorStepDeliveryToggleDto
    ): NetworkResponse<DoorStepDeliveryToggleDto, String>

    @Hu1("/api/v1/orders/{order_number}/delivery-type/")
    suspend fun toggleDoorStepDeliveryWithOrderNumber(
        @Fy1("order_number") orderNumber: String,
        @Ws body: DoorStepDeliveryToggleDto
    ): NetworkResponse<DoorStepDeliveryToggleDto, String>

    @Gu1
    suspend fun cancelOrder(@Xy2 url: String): NetworkResponse<String, String>

    @Gu1("/api/v1/orders/{order_number}/cancel/")
    suspend fun cancelOrderWithOrderNumber(@Fy1("order_number") orderNumber: String): NetworkResponse<Boolean, String>

    /**
     * The path has no trailing slash.
     */
    @Bu0("/api/v1/orders/{order_number}/last-order")
    suspend fun getLastOrder(@Fy1("order_number") orderNumber: String): NetworkResponse<UseLastOrderRecord, String>
}
