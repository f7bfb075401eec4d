package no.norsatix.tienda.api.model.error

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Login, session and configuration errors: messages per field ("password", "username") and the
 * general ones under "__all__". Every list may be absent.
 */
@Serializable
data class ErrorResponseDto(
    @SerialName("password") val passwordError: List<String>? = null,
    @SerialName("username") val userNameError: List<String>? = null,
    @SerialName("__all__") val errorList: List<String>? = null,
)
