/*
 * Serializable recipe record holding an integer id and metadata that may be null.
 */
package no.norsatix.tienda.api.model.sanity

import kotlinx.serialization.Serializable

@Serializable
data class Recipe (
    val id: Int,
    val metadata: Metadata?
)
