/*
 * Enum whose JSON strings refund-payment and issue-coupon map to the two PascalCase constants.
 */
package no.norsatix.tienda.api.model.orders

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class RefundTypeDto {
    @SerialName("refund-payment")
    RefundPayment,

    @SerialName("issue-coupon")
    IssueCoupon
}
