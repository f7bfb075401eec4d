/*
 * Declares camera and gallery requests for a complaint image, each keyed by product id.
 */
package no.norsatix.tienda.feature.orderDetails.complaints

import com.belretec.messenger.support.UiEvent

sealed interface ComplaintImageEvent {
    data class OpenGalleryClicked(val productId: Int) : UiEvent
    data class OpenCameraClicked(val productId: Int) : UiEvent
}
