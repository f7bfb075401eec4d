/*
 * Serializable model of one coupon shown in a cart.
 */
package no.norsatix.tienda.api.model.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent applied or claimable_code keys decode as false; claimableCode may also be null.
 */
@Serializable
data class CartCouponDto(
    val type: String?,
    val description: String?,
    val conditions: String?,
    val applied: Boolean = false,
    @SerialName("claimable_code") val claimableCode: Boolean? = false
)
