/*
 * Serializable enum with a single constant, so any other JSON string fails to decode.
 */
package no.norsatix.tienda.api.model.sanity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class LeadRawType(val value: String) {
    @SerialName("block")
    Block("block")
}
