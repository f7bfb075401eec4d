package no.norsatix.tienda.feature.orderDetails.removeItems

import com.belretec.messenger.support.RemoveItemEvent

/**
 * Data class, so two events for the same item and quantity compare equal and hash alike.
 */
data class `RemoveItemEvent$QuantitySelectionChanged`(
    val itemId: Int,
    val selectedQuantity: Int
): RemoveItemEvent {
    override fun toString(): String =
        "QuantitySelectionChanged(itemId=$itemId, selectedQuantity=$selectedQuantity)"
}
