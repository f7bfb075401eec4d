package no.norsatix.tienda.api.model.user

import kotlinx.serialization.Serializable

/**
 * A password change starts a new session; its id comes back here.
 */
@Serializable
data class ChangePasswordResponseDto(
    val sessionid: String? = null,
)
