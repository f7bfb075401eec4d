package no.norsatix.tienda.api.model.product

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Whether a product can be bought now; code tells why not (e.g. not sold to this user) and
 * description is the text shown.
 */
@Serializable
data class AvailabilityDto(
    @SerialName("is_available")
    val isAvailable: Boolean = true,
    val code: String? = null,
    val description: String? = null,
)
