/*
 * Holds a logout result; if the sessionid key is missing, deserialization falls back to the null
 * default.
 */
package no.norsatix.tienda.api.model.user

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LogoutDto(
    @SerialName("is_authenticated")
    val isAuthenticated: Boolean,
    @SerialName("sessionid")
    val sessionId: String? = null
)
