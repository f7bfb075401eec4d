/*
 * Holds a serializable result pairing the first deleted id with whether the order was cancelled.
 */
package no.norsatix.tienda.feature.orderDetails.removeItems

import kotlinx.serialization.Serializable

@Serializable
data class RemoveItemsScrollResult(
    val firstDeletedId: Int,
    val orderCancelled: Boolean,
)
