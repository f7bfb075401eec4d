package no.norsatix.tienda.feature.orderDetails.complaints

import com.belretec.messenger.support.SelectComplaintReasonsEvent

/**
 * Cancel carries no productId, so it applies to whatever removal is pending.
 */
data object `SelectComplaintReasonsEvent$RemoveItemCanceled` : SelectComplaintReasonsEvent {
    override fun toString(): String = "RemoveItemCanceled"
}
