/*
 * Serializable enum with a single style, Normal.
 */
package no.norsatix.tienda.api.model.sanity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class Style(val value: String) {
    /**
     * Makes serialization read and write "normal" instead of the constant name Normal.
     */
    @SerialName("normal")
    Normal("normal");
}
