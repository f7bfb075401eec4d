package no.norsatix.tienda.api.model.perks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/*
 * A perk of a given type, with its description, conditions, whether it is applied and
 * whether it has a claimable code.
 */
@Serializable
data class PerkDto(
    val type: PerkType,
    val description: String,
    val conditions: String,
    val applied: Boolean,
    @SerialName("claimable_code") val claimableCode: Boolean?,
)
