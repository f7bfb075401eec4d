package no.norsatix.tienda.feature.recurringSlotReservation

import com.belretec.messenger.support.P21

/**
 * Carries the frequency title, shown as a P21 item.
 */
data class ChangeFrequency(val frequencyTitle: String) : P21
