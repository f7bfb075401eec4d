/*
 * Serializable delivery details for a building. Every field defaults to null, so any field may be
 * missing from the input, and snake_case keys map onto the properties.
 */
package no.norsatix.tienda.api.model.delivery

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AdditionalInfoDto(
    @SerialName("building_type")
    val buildingType: BuildingType? = null,
    val floor: Int? = null,
    @SerialName("access_method")
    val accessMethod: AccessMethod? = null,
    @SerialName("door_code")
    val doorCode: String? = null,
    @SerialName("entry_phone_name")
    val entryPhoneName: String? = null,
)
