package no.norsatix.tienda.feature.slotReservation

import com.belretec.messenger.support.P21

/**
 * CancelSlot is the input. The other two report its outcome.
 */
sealed class SlotReservationEvents: P21 {
    data object CancelSlot : SlotReservationEvents()
    data object SlotReservationSuccess : SlotReservationEvents()
    data object SlotReservationError : SlotReservationEvents()
}
