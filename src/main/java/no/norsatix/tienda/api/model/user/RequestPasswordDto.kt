/*
 * Serializable wrapper with one required email string and no defaults.
 */
package no.norsatix.tienda.api.model.user

import kotlinx.serialization.Serializable

@Serializable
data class RequestPasswordDto(
    val email: String
)
