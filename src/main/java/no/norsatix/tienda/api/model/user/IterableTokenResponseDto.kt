/*
 * Response holding one token string, which is required when decoding.
 */
package no.norsatix.tienda.api.model.user

import kotlinx.serialization.Serializable

@Serializable
data class IterableTokenResponseDto(
    val token: String,
)
