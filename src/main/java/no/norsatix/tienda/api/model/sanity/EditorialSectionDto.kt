/*
 * Wraps an editorial section's required list of Content items for serialization.
 */
package no.norsatix.tienda.api.model.sanity

import kotlinx.serialization.Serializable

@Serializable
data class EditorialSectionDto(
    val content: List<Content>
)
