/*
 * Reward text plus an optional day count, both kept private.
 */
package no.norsatix.tienda.feature.loyalty.model

data class RewardUi(
    private val description: String,
    private val daysLeft: Int?,
)
