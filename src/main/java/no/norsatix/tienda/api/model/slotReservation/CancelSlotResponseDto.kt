/*
 * Serializable payload whose only field is the boolean success.
 */
package no.norsatix.tienda.api.model.slotReservation

import kotlinx.serialization.Serializable

@Serializable
data class CancelSlotResponseDto(
    val success: Boolean,
)
