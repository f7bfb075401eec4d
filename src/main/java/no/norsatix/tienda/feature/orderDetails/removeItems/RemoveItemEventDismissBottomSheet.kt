package no.norsatix.tienda.feature.orderDetails.removeItems

import com.belretec.messenger.support.RemoveItemEvent

/**
 * Singleton event with no fields, so every instance is the same object and equality is identity.
 */
object `RemoveItemEvent$DismissBottomSheet`: RemoveItemEvent {
    override fun hashCode(): Int = 1891344490

    override fun toString(): String = "DismissBottomSheet"
}
