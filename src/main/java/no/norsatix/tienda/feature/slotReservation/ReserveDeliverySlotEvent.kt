/*
 * Carries the chosen slot id from the UI to the reservation view model.
 */
package no.norsatix.tienda.feature.slotReservation

import com.belretec.messenger.support.UiEvent

data class ReserveDeliverySlotEvent(
    val deliverySlotId: String
) : UiEvent
