/*
 * UI events sent to the coupon view model; CouponApply carries a coupon code.
 */
package no.norsatix.tienda.feature.cart.coupon

import com.belretec.messenger.support.UiEvent

sealed class CouponEvents : UiEvent {
    data class CouponApply(val couponCode: String) : CouponEvents()
}
