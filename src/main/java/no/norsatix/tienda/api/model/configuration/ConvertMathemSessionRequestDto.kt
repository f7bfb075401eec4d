/*
 * Wraps one required refresh token, serialized under the name refresh_token.
 */
package no.norsatix.tienda.api.model.configuration

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ConvertMathemSessionRequestDto(
    @SerialName("refresh_token")
    val refreshToken: String,
)
