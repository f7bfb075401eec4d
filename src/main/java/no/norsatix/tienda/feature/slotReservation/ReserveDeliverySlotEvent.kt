package no.norsatix.tienda.feature.slotReservation

import com.belretec.messenger.support.P21

/**
 * Handled by NextWeekSlotReservationViewModel to reserve the slot with this id.
 */
data class ReserveDeliverySlotEvent(
    val deliverySlotId: String
) : P21
