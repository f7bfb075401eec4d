/*
 * Serializable country and language strings; both are required when decoding.
 */
package no.norsatix.tienda.api.model.configuration

import kotlinx.serialization.Serializable

@Serializable
data class SuggestedDto(
    val country: String,
    val language: String,
)
