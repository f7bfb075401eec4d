/*
 * Progress bar state: a float percentage plus a step index and step count, read from snake_case
 * JSON keys.
 */
package no.norsatix.tienda.api.model.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProgressBarDto(
	val percentage: Float,
	@SerialName("current_step_index") val currentStepIndex: Int,
	@SerialName("total_number_of_steps") val totalNumberOfSteps: Int,
)
