package no.norsatix.tienda.feature.orderDetails.complaints

import com.belretec.messenger.support.SelectComplaintReasonsEvent
import no.norsatix.tienda.feature.orderDetails.model.ComplaintQuantity

/**
 * Quantity change for one product; equality compares both quantity and productId, so duplicates
 * match.
 */
data class `SelectComplaintReasonsEvent$QuantityChanged`(
    val quantity: ComplaintQuantity,
    val productId: Int,
) : SelectComplaintReasonsEvent {
    override fun toString(): String = "QuantityChanged(quantity=$quantity, productId=$productId)"
}
