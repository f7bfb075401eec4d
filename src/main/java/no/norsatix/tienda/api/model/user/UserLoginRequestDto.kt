/*
 * Login request body with the username and password as plain fields.
 */
package no.norsatix.tienda.api.model.user

import kotlinx.serialization.Serializable

@Serializable
data class UserLoginRequestDto(
    val username: String,
    val password: String,
)
