package no.norsatix.tienda.api.model.orders

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One step of an order tracker.
 */
@Serializable
data class OrderTrackerStepDto(
    val title: String,
    @SerialName("is_completed") val isCompleted: Boolean = false,
)
