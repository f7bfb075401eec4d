/*
 * Pairs an email with an address id, serialized under the address_id key.
 */
package no.norsatix.tienda.api.model.user

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NotifyMeDto(
    val email: String,
    @SerialName("address_id")
    val addressId: String
)
