package no.norsatix.tienda.api.model.perks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/*
 * Title and amount of a bonus perk, together with a confetti URL.
 */
@Serializable
data class BonusPerkInfoRecordDto(
    val title: String,
    val amount: String,
    @SerialName("confetti_url") val confettiUrl: String
)
