package no.norsatix.tienda.feature.orderDetails.complaints

import com.belretec.messenger.support.SelectComplaintReasonsEvent

/**
 * First step of removal; confirmation or cancel events follow it.
 */
data class `SelectComplaintReasonsEvent$RemoveItemButtonClicked`(
    val productId: Int,
) : SelectComplaintReasonsEvent {
    override fun toString(): String = "RemoveItemButtonClicked(productId=$productId)"
}
