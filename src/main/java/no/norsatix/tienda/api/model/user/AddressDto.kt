package no.norsatix.tienda.api.model.user

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AddressDto(

    // The id that identifies the address.
    @SerialName("address_id")
    val id: String,

    // The street and number of the location that this address represents.
    @SerialName("main_text")
    val streetAndNumber: String,

    // The zip code and city location that this address represents.
    @SerialName("secondary_text")
    val zipCodeAndCity: String,

    // True if the given address is complete and valid.
    @SerialName("is_complete")
    val isAddressValid: Boolean

)
