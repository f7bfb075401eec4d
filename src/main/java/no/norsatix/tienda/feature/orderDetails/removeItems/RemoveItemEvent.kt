/*
 * Sealed set of events for removing items from a placed order. The events without a payload are
 * plain objects that fix hashCode to a constant and toString to their bare name. The two data
 * classes carry values and override only toString, with the text a data class prints by default.
 */
package no.norsatix.tienda.feature.orderDetails.removeItems

import com.belretec.messenger.support.UiEvent

/**
 * What the user does on the remove-items screen of a placed order: change a quantity, delete, confirm, bundle info, finish with the result.
 */
sealed interface RemoveItemEvent : UiEvent {

    /**
     * Singleton event with no fields, so every instance is the same object and equality is identity.
     */
    object ClickDelete: RemoveItemEvent {
        /**
         * A constant hash agrees with identity equality, since only this one instance exists.
         */
        override fun hashCode(): Int = 331951603

        override fun toString(): String = "ClickDelete"
    }

    /**
     * Singleton event with no fields, so every instance is the same object and equality is identity.
     */
    object ConfirmDelete: RemoveItemEvent {
        override fun hashCode(): Int = 125295915

        override fun toString(): String = "ConfirmDelete"
    }

    /**
     * Singleton event with no fields, so every instance is the same object and equality is identity.
     */
    object DismissBottomSheet: RemoveItemEvent {
        override fun hashCode(): Int = 1891344490

        override fun toString(): String = "DismissBottomSheet"
    }

    /**
     * Data class, so equality and hashCode come from both fields; two results with equal values
     * compare equal.
     */
    data class FinishWithResult(
        val firstDeletedId: Int,
        val orderCancelled: Boolean
    ): RemoveItemEvent {
        /**
         * Prints, for example, FinishWithResult(firstDeletedId=12, orderCancelled=false).
         */
        override fun toString(): String =
            "FinishWithResult(firstDeletedId=$firstDeletedId, orderCancelled=$orderCancelled)"
    }

    /**
     * Data class, so two events for the same item and quantity compare equal and hash alike.
     */
    data class QuantitySelectionChanged(
        val itemId: Int,
        val selectedQuantity: Int
    ): RemoveItemEvent {
        /**
         * Both fields count for equality, so changing only the quantity gives a distinct event.
         */
        override fun toString(): String =
            "QuantitySelectionChanged(itemId=$itemId, selectedQuantity=$selectedQuantity)"
    }

    /**
     * Singleton event with no fields, so every instance is the same object and equality is identity.
     */
    object ShowBundleInfo: RemoveItemEvent {
        override fun hashCode(): Int = 7657101

        override fun toString(): String = "ShowBundleInfo"
    }
}
