/*
 * Lists the perk kinds; each constant's @SerialName and its value hold the same wire string, so
 * both decoding and code reading value agree.
 */
package no.norsatix.tienda.api.model.perks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class PerkType(val value: String) {
    @SerialName("monetary_coupon")
    MONETARY_COUPON("monetary_coupon"),

    @SerialName("delivery_coupon")
    DELIVERY_COUPON("delivery_coupon"),

    @SerialName("delivery_fee_exemption")
    DELIVERY_FEE_EXEMPTION("delivery_fee_exemption"),

    /**
     * Matched only from the literal string below, like every other constant.
     */
    @SerialName("unknown")
    UNKNOWN("unknown"),
}
