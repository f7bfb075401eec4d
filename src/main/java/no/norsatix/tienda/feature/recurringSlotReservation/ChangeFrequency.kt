package no.norsatix.tienda.feature.recurringSlotReservation

import com.belretec.messenger.support.UiEvent

/**
 * Carries the frequency title, shown as a UiEvent item.
 */
data class ChangeFrequency(val frequencyTitle: String) : UiEvent
