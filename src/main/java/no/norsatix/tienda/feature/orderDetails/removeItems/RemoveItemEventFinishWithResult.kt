package no.norsatix.tienda.feature.orderDetails.removeItems

import com.belretec.messenger.support.RemoveItemEvent

/**
 * Data class, so equality and hashCode come from both fields; two results with equal values
 * compare equal.
 */
data class `RemoveItemEvent$FinishWithResult`(
    val firstDeletedId: Int,
    val orderCancelled: Boolean
): RemoveItemEvent {
    override fun toString(): String =
        "FinishWithResult(firstDeletedId=$firstDeletedId, orderCancelled=$orderCancelled)"
}
