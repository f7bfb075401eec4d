/*
 * Serializable slug holder whose text is kept in the current field.
 */
package no.norsatix.tienda.api.model.sanity

import kotlinx.serialization.Serializable

@Serializable
data class Slug (
    val current: String
)
