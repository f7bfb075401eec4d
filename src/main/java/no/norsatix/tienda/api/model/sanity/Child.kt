/*
 * Serializable rich-text child with its type, marks, text and key.
 */
package no.norsatix.tienda.api.model.sanity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Child(
    @SerialName("_type") val type: ChildType,
    val marks: List<String>,
    val text: String,
    @SerialName("_key") val key: String
)
