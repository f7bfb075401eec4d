/*
 * Enumerates child node types; only span exists, matched by its serial name.
 */
package no.norsatix.tienda.api.model.sanity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ChildType(val value: String) {
    @SerialName("span")
    Span("span");
}
