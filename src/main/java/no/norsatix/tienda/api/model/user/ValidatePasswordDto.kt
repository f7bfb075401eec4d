/*
 * Serializable uid and token pair whose property names serve as JSON keys; both are required.
 */
package no.norsatix.tienda.api.model.user

import kotlinx.serialization.Serializable

@Serializable
data class ValidatePasswordDto(
    val uid: String,
    val token: String,
)
