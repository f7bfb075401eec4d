package no.norsatix.tienda.api.model.product

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The bonus of a cart or order: the amount to reach, whether it is reached, the bonus earned and
 * the banner that tells about it.
 */
@Serializable
data class BonusInfo(
    val threshold: Double? = null,
    @SerialName("threshold_reached")
    val thresholdReached: Boolean = false,
    @SerialName("bonus_amount")
    val bonusAmount: Double? = null,
    val banner: BonusBanner? = null,
)
