/*
 * Models the two outcomes of a request to remove items.
 */
package no.norsatix.tienda.feature.orderDetails.model

sealed interface RemoveItemsResponse {
    data class Success(val firstDeletedId: Int, val orderCancelled: Boolean) : RemoveItemsResponse
    data object Error : RemoveItemsResponse
}
