package no.norsatix.tienda.feature.cart.coupon

import com.belretec.messenger.support.P21

/**
 * Sealed, so a when over these events must cover each subclass.
 */
sealed class CouponEvents : P21 {
    data class CouponApply(val couponCode: String) : CouponEvents()
}
