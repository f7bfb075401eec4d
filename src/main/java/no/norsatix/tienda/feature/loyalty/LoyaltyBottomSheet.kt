/*
 * Bottom sheet states PerksViewModel emits: coupon sheet shown, or none shown.
 */
package no.norsatix.tienda.feature.loyalty

import com.belretec.messenger.support.AssortmentEvent

sealed class LoyaltyBottomSheet : AssortmentEvent {
    data object CouponBottomSheet : LoyaltyBottomSheet()

    data object NoBottomSheet : LoyaltyBottomSheet()
}
