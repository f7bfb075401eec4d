/*
 * Carries the server's flag for whether the user's email address is verified.
 */
package no.norsatix.tienda.api.model.user

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VerificationEmailDto(
    @SerialName("is_email_verified") val isEmailVerified: Boolean
)
