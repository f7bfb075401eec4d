package no.norsatix.tienda.api.model.product

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Discount information.
 */
@Serializable
data class DiscountDto(
    @SerialName("discount_id") val discountId: Int,
    @SerialName("undiscounted_gross_price") val undiscountedGrossPrice: Double = 0.0,
    @SerialName("undiscounted_gross_unit_price") val undiscountedGrossUnitPrice: Double = 0.0,
    @SerialName("description_short") val descriptionShort: String? = null,
    @SerialName("is_discounted") val isDiscounted: Boolean? = null,
    @SerialName("active_until") val activeUntil: String? = null,
    @SerialName("has_related_discount_products") val hasRelatedDiscountProducts: Boolean = false,
    @SerialName("is_silent") val isSilent: Boolean? = null,
)
