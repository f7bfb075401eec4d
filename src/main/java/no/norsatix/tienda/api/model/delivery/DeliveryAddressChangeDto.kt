/*
 * Describes a delivery address change whose fields are all nullable with null defaults, so any key
 * absent from decoded input becomes null.
 */
package no.norsatix.tienda.api.model.delivery

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps each property to a differently named JSON key, e.g. isPrimary to
 * set_to_current_cart.
 */
@Serializable
data class DeliveryAddressChangeDto(
    @SerialName("user_delivery_address_id")
    val deliveryAddressId: String? = null,

    @SerialName("address_id")
    val searchAddressId: String? = null,

    @SerialName("address_extra")
    val extra: String? = null,

    @SerialName("user_specified_name")
    val customName: String? = null,

    @SerialName("user_instructions")
    val instructions: String? = null,

    @SerialName("set_to_current_cart")
    val isPrimary: Boolean? = null,

    @SerialName("additional_info")
    val additionalInfo: AdditionalInfoDto? = null,
)
