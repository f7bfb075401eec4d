package no.norsatix.tienda.api.model.user

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both fields lack defaults, so decoding fails if either JSON key is missing.
 */
@Serializable
data class AddressValidateResultDto(

    // The id that identifies the address.
    @SerialName("address_id")
    val id: String,

    // True if the given address is within a delivery area.
    @SerialName("in_delivery_area")
    val isAvailable: Boolean

)
