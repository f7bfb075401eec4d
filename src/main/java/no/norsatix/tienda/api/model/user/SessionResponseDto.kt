package no.norsatix.tienda.api.model.user

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Answer of login, sign-up and session start: the session id and, once logged in, the user.
 */
@Serializable
data class SessionResponseDto(
    @SerialName("sessionid")
    val sessionId: String? = null,
    val user: UserDto? = null,
    val message: String? = null,
)
