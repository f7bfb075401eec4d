/*
 * Gathers perk-related UI content: perk lists, stamp card, bonus card and navigation may be null,
 * but discounts and gift cards are non-null lists.
 */
package no.norsatix.tienda.feature.loyalty.model

import com.ramcosta.composedestinations.spec.Direction

data class PerksUiModel(
    val topPerks: List<PerkUi>?,
    val coupons: List<PerkUi>?,
    val deliveryCoupons: List<PerkUi>?,
    val activeDeliveryFeeExemption: PerkUi?,
    val displayedStampCard: StampCardUi?,
    val navigation: Direction?,
    val discounts: List<Pair<String, Int>>,
    val giftCards: List<GiftCardUi>,
    val bonusCardUi: BonusCardUi?,
)
