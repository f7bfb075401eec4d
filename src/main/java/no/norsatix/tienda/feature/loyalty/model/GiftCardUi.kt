/*
 * Carries one gift card in display-ready form: the status is a pill UI value and both amounts are
 * preformatted strings, so the screen needs no further conversion. The companion keeps one fixed
 * sample, built by mapping a pill DTO and formatting two NOK prices.
 */
package no.norsatix.tienda.feature.loyalty.model

import no.norsatix.tienda.api.model.blocks.PillDto
import no.norsatix.tienda.api.model.blocks.PillSizeDto
import no.norsatix.tienda.api.model.blocks.PillVariantDto
import no.norsatix.tienda.core.common.ui.util.formatter.PriceFormatter
import no.norsatix.tienda.core.ui.model.PillUi
import no.norsatix.tienda.data.mapper.mapPill

data class GiftCardUi(
    val status: PillUi,
    val activated: Boolean,
    val logoOverrideUrl: String?,
    val lastAllowedUseDateShort: String?,
    val lastAllowedUseDateLong: String?,
    val confettiUrl: String,
    val type: String,
    val giftCardNumber: String,
    val percentRemaining: Float,
    val isMathemBrand: Boolean,
    val initialAmountFormatted: String,
    val grossAmountFormatted: String,
) {
    companion object {
        /**
         * The sample's gross amount 1200.12 and initial amount 5000.0 both go through
         * PriceFormatter with currency NOK; the two date fields hold the same day as short and
         * long text.
         */
        val placeholder = GiftCardUi(
            status = PillDto(
                "In use",
                PillSizeDto.MEDIUM,
                PillVariantDto.SUCCESS,
            ).mapPill(),
            activated = true,
            logoOverrideUrl = null,
            lastAllowedUseDateShort = "12.09.2024",
            lastAllowedUseDateLong = "12 September 2024",
            confettiUrl = "https://staging.shop.example/static/giftcards/img/confetti_no.d45eca03e3f9.png",
            type = "internal",
            giftCardNumber = "apdp9b4gkre",
            percentRemaining = 0.683676f,
            isMathemBrand = false,
            grossAmountFormatted = PriceFormatter.getPrice(
                1200.12,
                "NOK",
            ),
            initialAmountFormatted = PriceFormatter.getPrice(
                5000.0,
                "NOK",
            ),
        )
    }
}
