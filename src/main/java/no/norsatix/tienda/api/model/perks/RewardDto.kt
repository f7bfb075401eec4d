/*
 * Holds a reward's description and an optional day count read from days_left.
 */
package no.norsatix.tienda.api.model.perks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RewardDto(
    val description: String,
    @SerialName("days_left") val daysLeft: Int?
)
