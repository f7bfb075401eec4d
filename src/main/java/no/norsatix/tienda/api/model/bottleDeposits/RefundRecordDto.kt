package no.norsatix.tienda.api.model.bottleDeposits

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Where a bottle deposit was refunded: the order it was used on and the amount.
 */
@Serializable
data class RefundRecordDto(
    @SerialName("used_at_order_number")
    val usedAtOrderNumber: String? = null,
    @SerialName("gross_amount")
    val grossAmount: Double,
    val currency: String,
)
