package no.norsatix.tienda.feature.recurringSlotReservation

import com.belretec.messenger.support.P21

/**
 * Carries the address name, shown as a P21 item.
 */
data class ChangeAddress(val addressName: String) : P21
