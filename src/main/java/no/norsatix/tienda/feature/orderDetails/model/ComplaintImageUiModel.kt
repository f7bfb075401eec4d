/*
 * Models one complaint image's upload state: idle, loading, succeeded with a server image id, or
 * failed while keeping its local Uri.
 */
package no.norsatix.tienda.feature.orderDetails.model

import android.net.Uri

sealed class ComplaintImageUiModel {
    /**
     * Stays null only for Idle; every other state sets it.
     */
    open val productId: Int? = null

    data object Idle : ComplaintImageUiModel()
    data class Loading(override val productId: Int) : ComplaintImageUiModel()

    data class ComplaintImageSuccessUiModel(
        val serverImageId: String,
        val localUri: Uri,
        override val productId: Int
    ) : ComplaintImageUiModel()

    data class ComplaintImageFailureUiModel(
        val localUri: Uri,
        override val productId: Int
    ) : ComplaintImageUiModel()
}
