/*
 * Holds one serializable label and value pair; absent JSON fields decode as empty strings.
 */
package no.norsatix.tienda.api.model.notifications

import kotlinx.serialization.Serializable

@Serializable
data class HourChoiceDto(
    val label: String = "",
    val value: String = "",
)
