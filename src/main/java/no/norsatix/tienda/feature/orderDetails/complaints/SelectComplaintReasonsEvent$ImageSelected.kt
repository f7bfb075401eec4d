package no.norsatix.tienda.feature.orderDetails.complaints

import android.net.Uri
import com.belretec.messenger.support.SelectComplaintReasonsEvent

/**
 * Carries the picked image Uri together with the product it belongs to.
 */
data class `SelectComplaintReasonsEvent$ImageSelected`(
    val uri: Uri,
    val productId: Int,
) : SelectComplaintReasonsEvent {
    override fun toString(): String = "ImageSelected(uri=$uri, productId=$productId)"
}
