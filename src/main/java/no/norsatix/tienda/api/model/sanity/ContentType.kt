/*
 * Maps serialized content type strings to enum values, each carrying a tracking location name.
 */
package no.norsatix.tienda.api.model.sanity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ContentType(val trackingLocationName: String?) {
    @SerialName(value = "editorial") EDITORIAL("About Page"),
    @SerialName(value = "seasonal") SEASONAL("Seasonal Page"),
    @SerialName(value = "inspiration") INSPIRATION("Inspirational Page"),
    /**
     * With no SerialName, this value decodes from its own constant name, and its tracking name is
     * null.
     */
    UNKNOWN(null),
}
