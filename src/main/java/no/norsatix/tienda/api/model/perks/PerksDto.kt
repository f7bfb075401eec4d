/*
 * Holds the perks response as decoded by kotlinx.serialization, with snake_case JSON keys mapped
 * onto the Kotlin fields through SerialName.
 */
package no.norsatix.tienda.api.model.perks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import no.norsatix.tienda.api.model.giftcard.GiftCardDto

/**
 * Only giftCards is non-nullable and has no default, so decoding fails when the giftcards key is
 * absent or null.
 */
@Serializable
data class PerksDto(
    @SerialName("top_perks") val topPerks: List<PerkDto>?,
    val coupons: List<PerkDto>?,
    @SerialName("delivery_coupons") val deliveryCoupons: List<PerkDto>?,
    @SerialName("active_delivery_fee_exemption") val activeDeliveryFeeExemption: PerkDto?,
    @SerialName("displayed_stamp_card") val displayedStampCard: StampCardDto?,
    @SerialName("giftcards") val giftCards: List<GiftCardDto>,
    val bonus: BonusPerkInfoRecordDto?
)
