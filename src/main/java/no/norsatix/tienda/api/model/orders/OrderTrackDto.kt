/*
 * Serializable order tracking payload; only title is required, and the other fields become null
 * when missing from input.
 */
package no.norsatix.tienda.api.model.orders

import kotlinx.serialization.Serializable

@Serializable
data class OrderTrackDto(
    val title: String,
    val subtitle: String? = null,
    val errorMessage: String? = null,
    val steps: List<OrderTrackerStepDto>? = null,
)
