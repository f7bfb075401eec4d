package no.norsatix.tienda.api.model.giftcard

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import no.norsatix.tienda.api.model.blocks.PillDto

/**
 * A gift card with its balance: grossAmount is what is left of initialAmount, percentRemaining
 * the share left (0..1), and status the pill shown on the card.
 */
@Serializable
data class GiftCardDto(
    @SerialName("giftcard_number")
    val giftCardNumber: String,
    val type: String,
    val status: PillDto,
    val activated: Boolean = false,
    @SerialName("gross_amount")
    val grossAmount: Double,
    @SerialName("initial_amount")
    val initialAmount: Double,
    val currency: String? = null,
    @SerialName("percent_remaining")
    val percentRemaining: Float = 0f,
    @SerialName("last_allowed_use_date")
    val lastAllowedUseDate: String? = null,
    @SerialName("logo_override_url")
    val logoOverrideUrl: String? = null,
    @SerialName("confetti_url")
    val confettiUrl: String = "",
)
