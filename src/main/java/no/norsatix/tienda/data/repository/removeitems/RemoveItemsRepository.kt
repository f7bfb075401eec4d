package no.norsatix.tienda.data.repository.removeitems

import no.norsatix.tienda.api.base.NetworkErrorResponse
import no.norsatix.tienda.api.base.NetworkResponse
import no.norsatix.tienda.api.base.mapResultTo
import no.norsatix.tienda.api.endpoint.OrdersApi
import no.norsatix.tienda.api.model.orders.OrderItemsEligibleForRemovalDto
import no.norsatix.tienda.api.model.orders.RemoveItemsDto
import no.norsatix.tienda.data.model.DataResult

/**
 * Handles remote data for Orders APIs
 */
class RemoveItemsRepository(private val api: OrdersApi) {

    /**
     * Eligibility failures keep only the exception; any error body is dropped, unlike removal
     * failures.
     */
    private fun mapEligibilityFailure(
        failure: NetworkResponse.Failure<*>,
    ): DataResult<OrderItemsEligibleForRemovalDto> =
        DataResult.Error(exception = failure.toException())

    private fun mapRemovalFailure(failure: NetworkResponse.Failure<*>): DataResult<String> {
        // A failure whose errorResponse is any other NetworkErrorResponse kind yields null here,
        // so it falls through to the exception-only branch.
        val apiError = failure.errorResponse as? NetworkErrorResponse.ApiError<*>
        // Only API errors carry a body to pass along
        return if (apiError != null) {
            // The ApiError body goes into data next to the exception, so callers can show the
            // backend's message for a rejected removal.
            DataResult.Error(
                exception = failure.toException(),
                errorBody = apiError.body,
            )
        } else {
            // Non-API failures carry no body, so data stays unset.
            DataResult.Error(exception = failure.toException())
        }
    }

    /**
     * Tries to fetch items eligible for removal from an existing order with
     * the given order number
     */
    suspend fun getItemsEligibleForRemoval(orderNumber: String): DataResult<OrderItemsEligibleForRemovalDto> =
        api.getItemsEligibleForRemoval(orderNumber).mapResultTo(
            ::mapEligibilityFailure,
            { DataResult.Success(it) },
        )

    /**
     * Tries to remove items from an existing order with the given order number
     */
    suspend fun removeItemsFromOrder(
        orderNumber: String,
        removeItems: RemoveItemsDto,
    ): DataResult<String> =
        api.removeItemsFromOrder(orderNumber, removeItems).mapResultTo(
            ::mapRemovalFailure,
            { DataResult.Success(it) },
        )
}
