/*
 * Carries one summary line group's descriptions, gross amount and display style as decoded from
 * JSON.
 */
package no.norsatix.tienda.api.model.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so keys missing from the JSON decode to null or 0.0.
 */
@Serializable
data class SummaryLineGroupDto(
    @SerialName("long_description") val longDescription: String? = null,
    @SerialName("gross_amount") val grossAmount: Double = 0.0,
    @SerialName("description") val description: String? = null,
    @SerialName("display_style") val displayStyle: OrderExtraDisplayStyle? = null,
)
