/*
 * Holds one dropdown entry: label, drawable id, emitted event and error-styling flag.
 */
package no.norsatix.tienda.feature.recurringSlotReservation.components

import com.belretec.messenger.support.UiEvent

data class OptionAction(
    val title: String,
    val icon: Int,
    val event: UiEvent,
    val isDestructive: Boolean = false,
)
