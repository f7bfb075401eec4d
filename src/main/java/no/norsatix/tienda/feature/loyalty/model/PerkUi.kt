/*
 * Holds one perk's shown text; its type, applied state and nullable claimable-code flag stay
 * private.
 */
package no.norsatix.tienda.feature.loyalty.model

import no.norsatix.tienda.api.model.perks.PerkType

data class PerkUi(
    private val type: PerkType,
    val description: String,
    val conditions: String,
    private val applied: Boolean,
    private val claimableCode: Boolean?,
)
