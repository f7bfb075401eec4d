/*
 * Request body carrying one coupon code, serialized under the coupon_code key.
 */
package no.norsatix.tienda.api.model.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CartCouponRequestDto(
    @SerialName("coupon_code") val coupon: String
)
