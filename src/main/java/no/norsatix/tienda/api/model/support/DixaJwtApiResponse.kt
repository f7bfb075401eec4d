/*
 * Serializable wrapper holding the token string from a support API response.
 */
package no.norsatix.tienda.api.model.support

import kotlinx.serialization.Serializable

@Serializable
data class DixaJwtApiResponse(
    val token: String
)
