package no.norsatix.tienda.api.model.user

import kotlinx.serialization.Serializable

/**
 * A push token of this installation; type names the push service ("fcm").
 */
@Serializable
data class TokenRequestDto(
    val id: String?,
    val token: String?,
    val type: String,
)
