/*
 * Serializable top-level wrapper that holds one required Data value under the key data.
 */
package no.norsatix.tienda.api.model.sanity

import kotlinx.serialization.Serializable

@Serializable
data class SanityDto (
    val data: Data
)
