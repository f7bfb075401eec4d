/*
 * Wraps a detail payload with a type string; both keys must be present when decoding.
 */
package no.norsatix.tienda.api.model.blocks

import kotlinx.serialization.Serializable

@Serializable
data class ListItemDto(
    val type: String,
    val data: ListItemDetailDto
)
