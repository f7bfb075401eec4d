package no.norsatix.tienda.api.model.user

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The new password of a reset, with the uid and token of the reset link.
 */
@Serializable
data class ConfirmPasswordDto(
    val uid: String,
    val token: String,
    @SerialName("new_password")
    val password: String,
)
