/*
 * CancelSlot is sent to the view model, and the other two report the cancel call's outcome back.
 */
package no.norsatix.tienda.feature.slotReservation

import com.belretec.messenger.support.UiEvent

sealed class SlotReservationEvents: UiEvent {
    data object CancelSlot : SlotReservationEvents()
    data object SlotReservationSuccess : SlotReservationEvents()
    data object SlotReservationError : SlotReservationEvents()
}
