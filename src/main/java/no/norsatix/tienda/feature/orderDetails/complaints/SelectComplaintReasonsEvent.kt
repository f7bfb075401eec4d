/*
 * Defines the closed set of events the complaint reasons screen emits; because it is sealed, a
 * when over it can be exhaustive without an else branch. Every event that touches one product
 * carries that product's productId, so the receiver can find its row. Dismiss and cancel events
 * are singletons with no payload. Each type spells out toString with the text its data class or
 * data object prints by default, so logs read the same either way.
 */
package no.norsatix.tienda.feature.orderDetails.complaints

import android.net.Uri
import com.belretec.messenger.support.UiEvent
import no.norsatix.tienda.feature.orderDetails.model.ComplaintQuantity
import no.norsatix.tienda.feature.orderDetails.model.ComplaintReason

/**
 * What the user does on the complaint reasons screen: per product the quantity, reason, text and image, removing a product, and closing sheets and dialogs.
 */
sealed interface SelectComplaintReasonsEvent : UiEvent {

    /**
     * Singleton event with no payload; equality is identity, so repeated sends compare equal.
     */
    data object DismissBottomSheet : SelectComplaintReasonsEvent {
        override fun toString(): String = "DismissBottomSheet"
    }

    /**
     * Singleton event with no payload; toString gives only the short name.
     */
    data object DismissDialog : SelectComplaintReasonsEvent {
        override fun toString(): String = "DismissDialog"
    }

    /**
     * Carries the picked image Uri together with the product it belongs to.
     */
    data class ImageSelected(
        val uri: Uri,
        val productId: Int,
    ) : SelectComplaintReasonsEvent {
        /**
         * Prints the whole Uri, for example ImageSelected(uri=…, productId=7), so a log line shows
         * which local file was picked.
         */
        override fun toString(): String = "ImageSelected(uri=$uri, productId=$productId)"
    }

    /**
     * Requests an image upload for one product, identified only by productId.
     */
    data class ImageUploadClicked(
        val productId: Int,
    ) : SelectComplaintReasonsEvent {
        override fun toString(): String = "ImageUploadClicked(productId=$productId)"
    }

    /**
     * Retry event keeps the local Uri so the same image can be sent again.
     */
    data class ImageUploadTryAgainClicked(
        val productId: Int,
        val localUri: Uri,
    ) : SelectComplaintReasonsEvent {
        /**
         * The text follows the constructor order, productId before localUri, which is the reverse
         * of ImageSelected.
         */
        override fun toString(): String = "ImageUploadTryAgainClicked(productId=$productId, localUri=$localUri)"
    }

    /**
     * Quantity change for one product; equality compares both quantity and productId, so duplicates
     * match.
     */
    data class QuantityChanged(
        val quantity: ComplaintQuantity,
        val productId: Int,
    ) : SelectComplaintReasonsEvent {
        /**
         * quantity prints through ComplaintQuantity's own toString.
         */
        override fun toString(): String = "QuantityChanged(quantity=$quantity, productId=$productId)"
    }

    /**
     * Reason change scoped to one product; equality compares both fields, so identical events compare
     * equal.
     */
    data class ReasonChanged(
        val reason: ComplaintReason,
        val productId: Int,
    ) : SelectComplaintReasonsEvent {
        /**
         * reason prints through ComplaintReason's own toString.
         */
        override fun toString(): String = "ReasonChanged(reason=$reason, productId=$productId)"
    }

    /**
     * First step of removal; confirmation or cancel events follow it.
     */
    data class RemoveItemButtonClicked(
        val productId: Int,
    ) : SelectComplaintReasonsEvent {
        override fun toString(): String = "RemoveItemButtonClicked(productId=$productId)"
    }

    /**
     * Cancel carries no productId, so it applies to whatever removal is pending.
     */
    data object RemoveItemCanceled : SelectComplaintReasonsEvent {
        /**
         * As a data object it has generated equals and hashCode, and every reference is the one
         * instance.
         */
        override fun toString(): String = "RemoveItemCanceled"
    }

    /**
     * Confirmed removal names the product again rather than relying on pending state.
     */
    data class RemoveItemConfirmed(
        val productId: Int,
    ) : SelectComplaintReasonsEvent {
        override fun toString(): String = "RemoveItemConfirmed(productId=$productId)"
    }

    /**
     * Clears the image for one product, identified by productId.
     */
    data class ResetImageClicked(
        val productId: Int,
    ) : SelectComplaintReasonsEvent {
        /**
         * Identified by productId alone; no Uri travels with this event.
         */
        override fun toString(): String = "ResetImageClicked(productId=$productId)"
    }

    /**
     * enteredText may be null; toString prints it as "null" in that case.
     */
    data class TextPromptUpdated(
        val enteredText: String?,
        val productId: Int,
    ) : SelectComplaintReasonsEvent {
        /**
         * The entered text is printed as typed, so whatever the user wrote appears in any log this
         * event is written to.
         */
        override fun toString(): String = "TextPromptUpdated(enteredText=$enteredText, productId=$productId)"
    }
}
