package no.norsatix.tienda.feature.orderDetails.complaints

import android.net.Uri
import com.belretec.messenger.support.SelectComplaintReasonsEvent

/**
 * Retry event keeps the local Uri so the same image can be sent again.
 */
data class `SelectComplaintReasonsEvent$ImageUploadTryAgainClicked`(
    val productId: Int,
    val localUri: Uri,
) : SelectComplaintReasonsEvent {
    override fun toString(): String = "ImageUploadTryAgainClicked(productId=$productId, localUri=$localUri)"
}
