/*
 * Label-value pair; keys missing from decoded input default to empty strings.
 */
package no.norsatix.tienda.api.model.notifications

import kotlinx.serialization.Serializable

@Serializable
data class DayChoiceDto(
    val label: String = "",
    val value: String = "",
)
