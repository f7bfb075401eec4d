/*
 * Serializable toggle state, where a missing value key decodes as false.
 */
package no.norsatix.tienda.api.model.notifications

import kotlinx.serialization.Serializable

@Serializable
data class ToggleInputDto(
    val value: Boolean = false,
)
