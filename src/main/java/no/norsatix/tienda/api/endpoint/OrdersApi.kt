/*
 * Covers order tracking, listing, details, item removal, door-step delivery, cancellation and the
 * last-order record. Several actions come in two forms: one takes a full URL from the caller, and
 * the other builds the path from an order number. The two cancel forms return different success
 * types, String for the URL form and Boolean for the order-number form. Order listings are fetched
 * only by caller URL, so any paging or filtering has to be carried in that URL.
 */
package no.norsatix.tienda.api.endpoint

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Body
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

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

interface OrdersApi {
    @GET("/api/v1/delivery-tracker/track/{order_number}/")
    suspend fun getUpdatedOrderTracker(@Path("order_number") orderNumber: String): NetworkResponse<TrackedOrderV3Dto, ErrorApiResponseDto>

    @GET
    suspend fun getOrders(@Url url: String): NetworkResponse<OrderListingDto, String>

    /**
     * The query key here is group-by with a hyphen, unlike group_by in CartApi; Retrofit converts
     * the GroupBy value to text before sending it.
     */
    @GET("/api/v1/orders/{order_number}")
    suspend fun getOrderDetails(@Path("order_number") orderNumber: String, @Query("group-by") groupBy: GroupBy): NetworkResponse<OrderDetailsDto, String>

    @GET("/api/v1/orders/{order_number}/items_eligible_for_removal")
    suspend fun getItemsEligibleForRemoval(@Path("order_number") orderNumber: String): NetworkResponse<OrderItemsEligibleForRemovalDto, String>

    /**
     * The body lists the items to remove; this NetworkResponse has ErrorApiResponseDto as its
     * second type argument, as getUpdatedOrderTracker does, with a plain String on success.
     */
    @POST("/api/v1/orders/{order_number}/remove-items/")
    suspend fun removeItemsFromOrder(@Path("order_number") orderNumber: String, @Body removeItems: RemoveItemsDto): NetworkResponse<String, ErrorApiResponseDto>

    /**
     * Both door-step forms send and receive DoorStepDeliveryToggleDto, so the response can be read
     * with the same type as the request; this one PUTs to a caller URL, the next one to a path
     * built from the order number.
     */
    @PUT
    suspend fun toggleDoorStepDelivery(
        @Url url: String,
        @Body body: DoorStepDeliveryToggleDto
    ): NetworkResponse<DoorStepDeliveryToggleDto, String>

    @PUT("/api/v1/orders/{order_number}/delivery-type/")
    suspend fun toggleDoorStepDeliveryWithOrderNumber(
        @Path("order_number") orderNumber: String,
        @Body body: DoorStepDeliveryToggleDto
    ): NetworkResponse<DoorStepDeliveryToggleDto, String>

    @POST
    suspend fun cancelOrder(@Url url: String): NetworkResponse<String, String>

    @POST("/api/v1/orders/{order_number}/cancel/")
    suspend fun cancelOrderWithOrderNumber(@Path("order_number") orderNumber: String): NetworkResponse<Boolean, String>

    @GET("/api/v1/orders/{order_number}/last-order")
    suspend fun getLastOrder(@Path("order_number") orderNumber: String): NetworkResponse<UseLastOrderRecord, String>
}
