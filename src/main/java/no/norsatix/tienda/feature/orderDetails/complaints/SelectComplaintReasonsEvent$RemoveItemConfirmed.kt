package no.norsatix.tienda.feature.orderDetails.complaints

import com.belretec.messenger.support.SelectComplaintReasonsEvent

/**
 * Confirmed removal names the product again rather than relying on pending state.
 */
data class `SelectComplaintReasonsEvent$RemoveItemConfirmed`(
    val productId: Int,
) : SelectComplaintReasonsEvent {
    override fun toString(): String = "RemoveItemConfirmed(productId=$productId)"
}
