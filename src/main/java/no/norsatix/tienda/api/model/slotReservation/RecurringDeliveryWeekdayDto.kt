/*
 * Serializable weekday record pairing a number and name with its delivery slots.
 */
package no.norsatix.tienda.api.model.slotReservation

import kotlinx.serialization.Serializable

@Serializable
data class RecurringDeliveryWeekdayDto(
    val weekday: Int = 0,
    val name: String,
    val slots: List<RecurringDeliverySlotDto>,
)
