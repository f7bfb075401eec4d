/*
 * Wraps OrdersApi calls and turns each NetworkResponse into a DataResult through mapResultTo. A
 * failure becomes DataResult.Error carrying the server's error description, or a generic string
 * from resourceHelper when there is none. Most methods hand their result straight back to the
 * caller. getOrders instead writes into the shared state flow that ordersState exposes, merging
 * pages as they arrive. fetchNextAndUpdate only does anything after a getOrders call has left data
 * with a getMoreUrl in that state.
 */
package no.norsatix.tienda.data.repository.orders

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import no.norsatix.tienda.R
import no.norsatix.tienda.api.base.NetworkResponse
import no.norsatix.tienda.api.base.mapResultTo
import no.norsatix.tienda.api.endpoint.OrdersApi
import no.norsatix.tienda.api.model.orders.DoorStepDeliveryToggleDto
import no.norsatix.tienda.api.model.orders.GroupBy
import no.norsatix.tienda.api.model.orders.OrderDetailsDto
import no.norsatix.tienda.api.model.orders.OrderListingDto
import no.norsatix.tienda.api.model.orders.TrackedOrderV3Dto
import no.norsatix.tienda.api.model.orders.UseLastOrderRecord
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.data.model.DataResult

class OrdersRepositoryImpl(
    private val ordersApi: OrdersApi,
    private val resourceHelper: ResourceHelper
) : OrdersRepository {

    /**
     * Starts as Loading, and only getOrders writes to it. Each write replaces the whole value, so
     * a failed fetch swaps an already loaded list for an Error.
     */
    internal val state = MutableStateFlow<DataResult<OrderListingDto>>(DataResult.Loading)

    /**
     * Same object as state, typed as a read-only Flow so collectors cannot write to it; like any
     * StateFlow, it hands its latest value to each new collector.
     */
    override val ordersState: Flow<DataResult<OrderListingDto>> = state

    /**
     * On success the DTO is returned as received, with no changes.
     */
    override suspend fun getOrderDetails(orderId: String, groupBy: GroupBy): DataResult<OrderDetailsDto> {
        return ordersApi.getOrderDetails(orderId, groupBy).mapResultTo(
            onFailure = {
                DataResult.Error(
                    exception = it.toException(),
                    description = it.errorResponse.description
                        ?: resourceHelper.getString(R.string.common_error_dialog_title)
                )
            },
            onSuccess = {
                DataResult.Success(it)
            }
        )
    }

    /**
     * The endpoint url comes from the caller. Success always reports true and ignores the response
     * body, so it does not echo the requested isDoorStepDeliveryEnabled value.
     */
    override suspend fun toggleDoorStepDelivery(
        url: String,
        orderId: String,
        isDoorStepDeliveryEnabled: Boolean
    ): DataResult<Boolean> {
        return ordersApi.toggleDoorStepDelivery(
            url,
            DoorStepDeliveryToggleDto(
                isDoorStepDelivery = isDoorStepDeliveryEnabled,
                orderId = orderId
            )
        ).mapResultTo(
            onFailure = {
                DataResult.Error(
                    exception = it.toException(),
                    description = it.errorResponse.description
                        ?: resourceHelper.getString(R.string.common_error_dialog_title)
                )
            },
            onSuccess = {
                DataResult.Success(true)
            }
        )
    }

    /**
     * orderNumber is sent both as the path argument and as orderId in the body. Success returns
     * the server's isDoorStepDelivery, which may differ from the requested value.
     */
    override suspend fun toggleDoorStepDeliveryWithOrderNumber(
        orderNumber: String,
        isDoorStepDeliveryEnabled: Boolean
    ): DataResult<Boolean> {
        return ordersApi.toggleDoorStepDeliveryWithOrderNumber(
            orderNumber,
            DoorStepDeliveryToggleDto(
                isDoorStepDelivery = isDoorStepDeliveryEnabled,
                orderId = orderNumber
            )
        ).mapResultTo(
            onFailure = {
                DataResult.Error(
                    exception = it.toException(),
                    description = it.errorResponse.description
                        ?: resourceHelper.getString(R.string.common_error_dialog_title)
                )
            },
            onSuccess = {
                DataResult.Success(it.isDoorStepDelivery)
            }
        )
    }

    override suspend fun getLastOrder(orderNumber: String): DataResult<UseLastOrderRecord> {
        return ordersApi.getLastOrder(orderNumber).mapResultTo(
            onFailure = {
                DataResult.Error(
                    exception = it.toException(),
                    description = it.errorResponse.description
                        ?: resourceHelper.getString(R.string.common_error_dialog_title)
                )
            },
            onSuccess = {
                DataResult.Success(it)
            }
        )
    }

    /**
     * Success reports true without reading the response body.
     */
    override suspend fun cancelOrderWithOrderNumber(orderNumber: String): DataResult<Boolean> {
        return ordersApi.cancelOrderWithOrderNumber(orderNumber).mapResultTo(
            onFailure = {
                DataResult.Error(
                    exception = it.toException(),
                    description = it.errorResponse.description
                        ?: resourceHelper.getString(R.string.common_error_dialog_title)
                )
            },
            onSuccess = {
                DataResult.Success(true)
            }
        )
    }

    /**
     * Appends the fetched page to the orders already in state when url is their getMoreUrl;
     * otherwise (e.g. the first page again) the page becomes the state as is. Example: 20 loaded
     * orders plus a page of 10 gives 30, with hasMoreResults and getMoreUrl taken from the new page.
     */
    override suspend fun getOrders(url: String) {
        // Success reads state.value after the network call has returned, so the append check uses
        // whatever state holds at that moment.
        val result = ordersApi.getOrders(url).mapResultTo(
            onFailure = {
                DataResult.Error(
                    exception = it.toException(),
                    description = it.errorResponse.description
                        ?: resourceHelper.getString(R.string.common_error_dialog_title)
                )
            },
            onSuccess = {
                // Append the new page to the already loaded orders, if it is their next page
                val orders = state.value.getDataOrNull()?.takeIf { it.getMoreUrl == url }
                val expectedValue = orders?.copy(
                    hasMoreResults = it.hasMoreResults,
                    getMoreUrl = it.getMoreUrl,
                    results = orders.results.plus(it.results)
                ) ?: it
                DataResult.Success(expectedValue)
            }
        )
        // Written for failures too, so collectors of ordersState see Error in place of the earlier
        // list.
        state.value = result
    }

    /**
     * Same mapping as getOrderDetails: the tracker DTO passes through unchanged, and failures
     * carry the description or the fallback string.
     */
    override suspend fun getUpdatedOrderTracker(orderNumber: String): DataResult<TrackedOrderV3Dto> {
        val result = ordersApi.getUpdatedOrderTracker(orderNumber).mapResultTo(
            onFailure = {
                DataResult.Error(
                    exception = it.toException(),
                    description = it.errorResponse.description
                        ?: resourceHelper.getString(R.string.common_error_dialog_title)
                )
            },
            onSuccess = {
                DataResult.Success(it)
            }
        )
        return result
    }

    /**
     * Passing the stored getMoreUrl back into getOrders makes its url match, so the new page is
     * appended. Example: with 20 orders loaded and a getMoreUrl set, the next page of 10 leaves 30
     * in state. Nothing happens when state holds no data or getMoreUrl is null.
     */
    override suspend fun fetchNextAndUpdate() {
        state.value.getDataOrNull()?.getMoreUrl?.let { getOrders(it) }
    }
}
