package no.norsatix.tienda.feature.orderDetails.complaints

import com.belretec.messenger.support.SelectComplaintReasonsEvent

/**
 * Singleton event with no payload; toString gives only the short name.
 */
data object `SelectComplaintReasonsEvent$DismissDialog` : SelectComplaintReasonsEvent {
    override fun toString(): String = "DismissDialog"
}
