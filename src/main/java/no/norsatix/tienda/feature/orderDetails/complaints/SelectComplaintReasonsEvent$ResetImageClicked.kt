package no.norsatix.tienda.feature.orderDetails.complaints

import com.belretec.messenger.support.SelectComplaintReasonsEvent

/**
 * Clears the image for one product, identified by productId.
 */
data class `SelectComplaintReasonsEvent$ResetImageClicked`(
    val productId: Int,
) : SelectComplaintReasonsEvent {
    override fun toString(): String = "ResetImageClicked(productId=$productId)"
}
