package no.norsatix.tienda.api.model.slotReservation

import kotlinx.serialization.Serializable

/**
 * One line of a recurring slot reservation receipt, e.g. "Day" / "Thursdays".
 */
@Serializable
data class LineDto(
    val label: String,
    val text: String,
)
