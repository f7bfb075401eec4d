/*
 * Holds an alert decoded from JSON; each field is null when its key is absent.
 */
package no.norsatix.tienda.api.model.recipe

import kotlinx.serialization.Serializable

@Serializable
data class AlertDto(
    val type: String? = null,
    val title: String? = null,
    val description: String? = null,
)
