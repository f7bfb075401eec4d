/*
 * Defines the sealed event set for cancelling a recurring delivery, holding one event.
 */
package no.norsatix.tienda.feature.recurringSlotReservation

import com.belretec.messenger.support.AssortmentEvent

sealed class CancelRecurringDeliveryEvents : AssortmentEvent {
    data object Cancel : CancelRecurringDeliveryEvents()
}
