package no.norsatix.tienda.feature.recurringSlotReservation

import com.belretec.messenger.support.UiEvent

/**
 * Carries the address name, shown as a UiEvent item.
 */
data class ChangeAddress(val addressName: String) : UiEvent
