package no.norsatix.tienda.feature.orderDetails.complaints

import com.belretec.messenger.support.SelectComplaintReasonsEvent

/**
 * Requests an image upload for one product, identified only by productId.
 */
data class `SelectComplaintReasonsEvent$ImageUploadClicked`(
    val productId: Int,
) : SelectComplaintReasonsEvent {
    override fun toString(): String = "ImageUploadClicked(productId=$productId)"
}
