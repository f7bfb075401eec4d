package no.norsatix.tienda.feature.orderDetails.complaints

import com.belretec.messenger.support.SelectComplaintReasonsEvent
import no.norsatix.tienda.feature.orderDetails.model.ComplaintReason

/**
 * Reason change scoped to one product; equality compares both fields, so identical events compare
 * equal.
 */
data class `SelectComplaintReasonsEvent$ReasonChanged`(
    val reason: ComplaintReason,
    val productId: Int,
) : SelectComplaintReasonsEvent {
    override fun toString(): String = "ReasonChanged(reason=$reason, productId=$productId)"
}
