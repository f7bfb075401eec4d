/*
 * Describes one request type by its count, its type key and a label read from the display_name
 * key.
 */
package no.norsatix.tienda.api.model.search

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RequestTypesDto(
    val count: Int,
    val type: String,
    @SerialName("display_name")
    val displayName: String
)
