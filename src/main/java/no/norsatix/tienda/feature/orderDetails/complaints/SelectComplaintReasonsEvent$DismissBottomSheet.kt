package no.norsatix.tienda.feature.orderDetails.complaints

import com.belretec.messenger.support.SelectComplaintReasonsEvent

/**
 * Singleton event with no payload; equality is identity, so repeated sends compare equal.
 */
data object `SelectComplaintReasonsEvent$DismissBottomSheet` : SelectComplaintReasonsEvent {
    override fun toString(): String = "DismissBottomSheet"
}
