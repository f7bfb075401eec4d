/*
 * Serializable snapshot of the session, server configuration, stored user and push-related tokens.
 * Every property has a default, so `ApplicationConfig()` builds an instance with no arguments.
 */
package no.norsatix.tienda.data.model.config

import kotlinx.serialization.Serializable
import no.norsatix.tienda.api.model.configuration.ConfigurationResultDto

@Serializable
data class ApplicationConfig(
    val sessionId: String? = null,
    val config: ConfigurationResultDto? = null,
    val user: StoredUser? = null,
    val appMovedToBackground: Long = 0L,
    val pushToken: String? = null,
    val isDiscrepancyAsked: Boolean? = null,
    val iterableToken: String = "",
)
