/*
 * A titled description whose body is a list of text strings.
 */
package no.norsatix.tienda.api.model.orders

import kotlinx.serialization.Serializable

@Serializable
data class LongDescription(
    val content: List<String>,
    val title: String
)
