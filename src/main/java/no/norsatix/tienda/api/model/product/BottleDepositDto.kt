/*
 * Holds a deposit fee kept as text, plus a flag saying whether the price already includes it.
 */
package no.norsatix.tienda.api.model.product

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BottleDepositDto(
    val fee: String,
    @SerialName("is_included_in_price")
    val isIncludedInPrice: Boolean,
) {
    /**
     * Fee text that does not parse as a number, such as "abc", yields 0.0 instead of throwing.
     */
    val feeAsDouble: Double get() = fee.toDoubleOrNull() ?: 0.0
}
