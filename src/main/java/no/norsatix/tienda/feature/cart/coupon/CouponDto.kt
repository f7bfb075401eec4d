/*
 * Serializable coupon result: a nullable validity flag that defaults to false, plus a private
 * coupon.
 */
package no.norsatix.tienda.feature.cart.coupon

import kotlinx.serialization.Serializable
import no.norsatix.tienda.api.model.cart.CartCouponDto

@Serializable
data class CouponDto(
    val valid: Boolean? = false,
    private val coupon: CartCouponDto? = null,
)
