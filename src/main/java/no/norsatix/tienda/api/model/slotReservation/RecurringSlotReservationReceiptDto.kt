/*
 * Serializable receipt made of lines plus an optional, nullable disclaimer text.
 */
package no.norsatix.tienda.api.model.slotReservation

import kotlinx.serialization.Serializable

@Serializable
data class RecurringSlotReservationReceiptDto(
    val lines: List<LineDto>,
    val disclaimer: String?,
)
