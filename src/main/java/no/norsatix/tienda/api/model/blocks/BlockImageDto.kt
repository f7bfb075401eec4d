/*
 * Serializable image holder whose uri may be omitted, decoding to null.
 */
package no.norsatix.tienda.api.model.blocks

import kotlinx.serialization.Serializable

@Serializable
data class BlockImageDto(
    val uri: String? = null,
)
