/*
 * Serializable model holding only a single status string, with no other fields.
 */
package no.norsatix.tienda.api.model.doorstep

import kotlinx.serialization.Serializable

@Serializable
data class DeliveryAddressChangeResponseDto(
    val status: String,
)
