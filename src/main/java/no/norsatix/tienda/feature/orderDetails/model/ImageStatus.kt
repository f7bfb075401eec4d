/*
 * Sealed state of a product's complaint photo, so a when over it must handle every case. Only the
 * upload outcomes carry data. uri in UploadSuccessful is another name for localUri, so both
 * success and failure expose the image as uri.
 */
package no.norsatix.tienda.feature.orderDetails.model

import android.net.Uri

/**
 * Where a complained-about product stands with its photo: no reason picked yet, a reason that
 * takes no photo, a photo that may or must be added (or is missing though required), and an
 * upload in progress, done (with the server's image id) or failed (keeping the local image to
 * retry).
 */
sealed interface ImageStatus {
    data object NoReasonSelected : ImageStatus

    data object NoImageOption : ImageStatus

    data object UploadOptional : ImageStatus

    data object UploadMandatory : ImageStatus

    data object UploadMandatoryMissing : ImageStatus

    data object UploadInProgress : ImageStatus

    data class UploadSuccessful(val localUri: Uri, val serverId: String) : ImageStatus {
        val uri: Uri get() = localUri
    }

    data class UploadFailed(val uri: Uri) : ImageStatus
}
